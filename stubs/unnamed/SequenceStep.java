// Stands in for kotlin.sequences' TransformingSequence (map) and, with two arguments, flatMap over iterables.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public class SequenceStep implements Sequence {
    private final Sequence result;

    /**
     * tag is never read; every tag gives the same map.
     */
    public SequenceStep(int tag, Sequence sequence, Function1 transform) {
        this.result = SequencesKt.map(sequence, transform);
    }

    public SequenceStep(Sequence sequence, Function1 transform) {
        this.result = SequencesKt.flatMapIterable(sequence, transform);
    }

    @Override
    public Iterator iterator() {
        return result.iterator();
    }
}
