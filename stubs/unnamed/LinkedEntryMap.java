// Stands in for androidx.arch.core's SafeIterableMap: entries kept in insertion order in a linked list.
package unnamed;

import java.util.Iterator;

public final class LinkedEntryMap implements Iterable<Object> {
    public int size;
    public LinkedEntry head;
    public LinkedEntry tail;

    public LinkedEntry findEntry(Object key) {
        LinkedEntry entry = head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    @Override
    public Iterator<Object> iterator() {
        return new EntryIterator(head);
    }
}
