// Stands in for kotlin's sequence sources under one name: variant 4 is a text's lineSequence, the
// others asSequence over an Iterable.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.text.StringsKt;

public final class SequenceSource implements Sequence {
    private final Object source;
    public final int variant;

    public SequenceSource(Object source, int variant) {
        this.source = source;
        this.variant = variant;
    }

    @Override
    public Iterator iterator() {
        if (variant == 4) {
            return StringsKt.lineSequence((CharSequence) source).iterator();
        }
        return ((Iterable) source).iterator();
    }
}
