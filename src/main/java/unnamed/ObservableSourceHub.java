/*
 * Collects several watched sources under one observable and ties their subscriptions to this hub's
 * active state. Each source is paired with its observer in an insertion-ordered LinkedEntryMap.
 * onStart attaches every link and onStop detaches them, while addSource attaches a new link right
 * away only if the hub already has active observers.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public class ObservableSourceHub extends MutableObservable {

    /**
     * Maps each source to its SourceLink in insertion order, and that order is the order onStart
     * and onStop walk.
     */
    public final LinkedEntryMap sourceMap = new LinkedEntryMap();

    /**
     * Adding the same source again with the same observer does nothing; adding it with a different
     * observer logs an error and keeps the first link. A null source throws.
     */
    public void addSource(WatchedValue source, ValueObserver onSourceChanged) {
        if (source != null) {
            SourceLink link = new SourceLink(source, onSourceChanged);
            LinkedEntryMap map = this.sourceMap;
            LinkedEntry entry = map.findEntry(source);
            Object previous;
            // An existing entry is left untouched, and only its value is read back for the
            // duplicate checks below.
            if (entry != null) {
                previous = entry.value;
            } else {
                // append a new entry at the tail of the map
                LinkedEntry added = new LinkedEntry(source, link);
                // Size is bumped and the new entry is linked after the tail; an empty map makes it
                // both head and tail.
                map.size++;
                LinkedEntry tail = map.tail;
                if (tail == null) {
                    map.head = added;
                    map.tail = added;
                } else {
                    tail.next = added;
                    added.previous = tail;
                    map.tail = added;
                }
                previous = null;
            }
            SourceLink existing = (SourceLink) previous;
            if (existing != null && existing.observer != onSourceChanged) {
                Logger3.error("This source was already added with the different observer");
                return;
            }
            if (existing != null) {
                return;
            }
            // While the hub is inactive the link is only stored, and onStart attaches it later.
            if (activeCount > 0) {
                source.attach(link);
            }
            return;
        }
        MixedHelper.throwNullPointer("source cannot be null");
    }

    @Override
    public final void onStart() {
        // Attaches every registered link in insertion order; onStop walks the same order to detach
        // them.
        Iterator iterator = sourceMap.iterator();
        while (true) {
            EntryIterator entries = (EntryIterator) iterator;
            if (!entries.hasNext()) {
                return;
            }
            SourceLink link = (SourceLink) ((Map.Entry) entries.next()).getValue();
            link.source.attach(link);
        }
    }

    @Override
    public final void onStop() {
        Iterator iterator = sourceMap.iterator();
        while (true) {
            EntryIterator entries = (EntryIterator) iterator;
            if (!entries.hasNext()) {
                return;
            }
            SourceLink link = (SourceLink) ((Map.Entry) entries.next()).getValue();
            link.source.detach(link);
        }
    }
}
