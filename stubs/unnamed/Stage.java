// Stands in for kotlin's sequence stages under one renamed class; kind 3 is generateSequence(seed,
// next), kind 4 sortedWith(comparator), kind 5 map(transform).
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
        switch (kind) {
            case 3:
                this.result = generate((kotlin.jvm.functions.Function0) source, (kotlin.jvm.functions.Function1) argument);
                break;
            case 4:
                this.result = SequencesKt.sortedWith((Sequence) source, (Comparator) argument);
                break;
            case 5:
                this.result = SequencesKt.map((Sequence) source, (kotlin.jvm.functions.Function1) argument);
                break;
            default:
                throw new IllegalArgumentException("no sequence stage of kind " + kind);
        }
    }

    @Override
    public Iterator iterator() {
        return result.iterator();
    }

    /** generateSequence(seed, next): the seed's value, then next of each value, until null. */
    private static Sequence generate(kotlin.jvm.functions.Function0 seed, kotlin.jvm.functions.Function1 next) {
        return () -> new Iterator() {
            // Here the seed runs when the iterator is made and next runs as each value is
            // returned; Kotlin's GeneratorSequence waits for the following hasNext or next call.
            private Object upcoming = seed.invoke();

            @Override
            public boolean hasNext() {
                return upcoming != null;
            }

            @Override
            public Object next() {
                if (upcoming == null) {
                    throw new java.util.NoSuchElementException();
                }
                Object value = upcoming;
                upcoming = next.invoke(value);
                return value;
            }
        };
    }
}
