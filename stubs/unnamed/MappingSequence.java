// Stands in for kotlin.sequences.TransformingSequence (map) under the app's name.
package unnamed;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/**
 * Kotlin's TransformingSequence has no tag; here it never affects iteration.
 */
public final class MappingSequence implements Sequence {
    public final int tag;
    private final Sequence mapped;

    public MappingSequence(int tag, Sequence sequence, Function1 transform) {
        this.tag = tag;
        this.mapped = SequencesKt.map(sequence, transform);
    }

    @Override
    public Iterator iterator() {
        return mapped.iterator();
    }
}
