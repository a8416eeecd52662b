// Stands in for kotlin.sequences.SequencesKt under the name the app uses. filter is mapNotNull
// (R8 named it so): each element is transformed and the nulls are dropped, as a FilteringSequence.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class SequenceOps {
    public static FilteringSequence filter(Sequence sequence, Function1 transform) {
        return new FilteringSequence(SequencesKt.map(sequence, transform), false, element -> element == null);
    }

    public static Sequence take(Sequence sequence, int n) {
        return SequencesKt.take(sequence, n);
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }
}
