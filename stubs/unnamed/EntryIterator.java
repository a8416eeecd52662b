// Stands in for SafeIterableMap's ascending iterator: walks the entries from head to tail.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator<Object> {
    private LinkedEntry next;

    public EntryIterator(LinkedEntry head) {
        this.next = head;
    }

    @Override
    public boolean hasNext() {
        return next != null;
    }

    @Override
    public Object next() {
        if (next == null) {
            throw new NoSuchElementException();
        }
        LinkedEntry current = next;
        next = current.next;
        return current;
    }
}
