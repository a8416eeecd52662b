// Stands in for kotlin.sequences.FilteringSequence under a second name; hands on to FilteringSequence.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class Filter implements Sequence {
    private final FilteringSequence filtered;

    public Filter(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.filtered = new FilteringSequence(sequence, sendWhen, predicate);
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
