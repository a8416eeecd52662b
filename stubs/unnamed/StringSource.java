// Stands in for kotlin's asSequence over a collection or an iterator, and lineSequence over a text,
// under the app's name.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class StringSource implements Sequence {
    private final Object source;
    public final int variant;

    public StringSource(Object source, int variant) {
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Iterator iterator() {
        if (source instanceof CharSequence) {
            return StringsKt.lineSequence((CharSequence) source).iterator();
        }
        return source instanceof Iterator ? (Iterator) source : ((Iterable) source).iterator();
    }
}
