// Stands in for kotlin.sequences.SequencesKt.toSet under another name.
package unnamed;

import java.util.Set;

import kotlin.sequences.Sequence;

public final class SequenceHelpers {
    public static Set toSet(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toSet(sequence);
    }
}
