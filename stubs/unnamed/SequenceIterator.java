// Stands in for the iterator over a kotlin sequence, under the app's name.
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SequenceIterator implements Iterator {
    private final Iterator iterator;

    public SequenceIterator(Sequence sequence) {
        this.iterator = sequence.iterator();
    }

    public SequenceIterator(Sequence sequence, byte unused) {
        this(sequence);
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
