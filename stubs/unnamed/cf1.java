// Stands in for kotlin.sequences.FilteringSequence under an obfuscated name (FilteringSequence under
// another): the elements of a sequence for which the predicate gives sendWhen.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class cf1 implements Sequence {
    private final FilteringSequence filtered;

    public cf1(Sequence sequence, boolean sendWhen, Function1 predicate) {
        this.filtered = new FilteringSequence(sequence, sendWhen, predicate);
    }

    @Override
    public Iterator iterator() {
        return filtered.iterator();
    }
}
