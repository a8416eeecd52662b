// Stands in for kotlin.ranges.IntProgressionIterator (step 1) under the app's name.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Counts from first to last by one; unlike Kotlin's iterator, hasMore is a public field that
 * callers can change.
 */
public final class IndexIterator implements Iterator<Integer> {
    public boolean hasMore;
    private int next;
    private final int last;

    public IndexIterator(int first, int last) {
        this.next = first;
        this.last = last;
        this.hasMore = first <= last;
    }

    @Override
    public boolean hasNext() {
        return hasMore;
    }

    public int nextInt() {
        if (!hasMore) {
            throw new NoSuchElementException();
        }
        int value = next;
        if (value == last) {
            hasMore = false;
        } else {
            next++;
        }
        return value;
    }

    @Override
    public Integer next() {
        return nextInt();
    }
}
