// Stands in for kotlin.sequences.SequencesKt (mapNotNull, filter, count, joinToString, toList,
// toSet) under the app's name.
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class LineJoiner {
    /** mapNotNull: the transform's non-null results. */
    public static Filter map(Sequence sequence, Function1 transform) {
        return new Filter(SequencesKt.map(sequence, transform), false, NullCheck.INSTANCE);
    }

    public static Sequence filter(Sequence sequence, Function1 predicate) {
        return SequencesKt.filter(sequence, predicate);
    }

    public static int count(Sequence sequence) {
        return SequencesKt.count(sequence);
    }

    public static String joinToString(Sequence sequence, String separator) {
        return SequencesKt.joinToString(sequence, separator, "", "", -1, "...", null);
    }

    public static List toList(Sequence sequence) {
        return SequencesKt.toList(sequence);
    }

    public static Set toSet(Sequence sequence) {
        return SequencesKt.toSet(sequence);
    }

    private static final class NullCheck implements Function1 {
        static final NullCheck INSTANCE = new NullCheck();

        @Override
        public Object invoke(Object value) {
            return value == null;
        }
    }
}
