// Stands in for kotlin's asSequence over an array or list (tag 0: an array), under the app's name.
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class ListSequence implements Sequence {
    private final Object source;
    public final int tag;

    public ListSequence(Object source, int tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public Iterator iterator() {
        return source instanceof Object[] ? Arrays.asList((Object[]) source).iterator() : ((Iterable) source).iterator();
    }
}
