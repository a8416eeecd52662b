// Stands in for kotlin's sequence stages under one renamed class; kind 4 is sortedWith(comparator).
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class Stage implements Sequence {
    public final int kind;
    private final Sequence result;

    public Stage(int kind, Object source, Object argument) {
        this.kind = kind;
        if (kind != 4) {
            throw new IllegalArgumentException("no sequence stage of kind " + kind);
        }
        this.result = SequencesKt.sortedWith((Sequence) source, (Comparator) argument);
    }

    @Override
    public Iterator iterator() {
        return result.iterator();
    }
}
