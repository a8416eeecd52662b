// Stands in for kotlin.sequences.SequencesKt under an obfuscated name: r is mapNotNull (a filtering
// sequence of the transformed elements without the nulls), s take, t toList.
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class y34 {
    private y34() {
    }

    public static cf1 r(Sequence sequence, Function1 transform) {
        return new cf1(SequencesKt.map(sequence, transform), false, element -> element == null);
    }

    public static Sequence s(Sequence sequence, int n) {
        return SequenceOps.take(sequence, n);
    }

    public static List t(Sequence sequence) {
        return SequenceOps.toList(sequence);
    }
}
