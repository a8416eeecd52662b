// Stands in for kotlin's asSequence over a collection or an iterator under the app's name.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class StringSource implements Sequence {
    private final Object source;
    public final int variant;

    public StringSource(Object source, int variant) {
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Iterator iterator() {
        return source instanceof Iterator ? (Iterator) source : ((Iterable) source).iterator();
    }
}
