/*
 * Abstract base for a list whose change operations (append, insertAt, removeAt, setAt, transform,
 * withAll) return a new PersistentList instead of altering this one. Read operations rest on the
 * subclass's indexOf and listIterator(int), and bulk additions go through a builder.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class PersistentList extends ReadOnlyListBase {
    public abstract PersistentList append(Object element);

    public abstract PersistentListBuilder builder();

    @Override
    public final boolean contains(Object obj) {
        // Membership is decided by indexOf, so equality follows that method.
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty collection counts as contained without any iteration.
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return true;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    public abstract PersistentList insertAt(int index, Object element);

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public abstract PersistentList removeAt(int index);

    public abstract PersistentList setAt(int index, Object element);

    @Override
    public final List subList(int i, int i2) {
        // Wraps this list and the two bounds in a ListSlice.
        return new ListSlice(this, i, i2);
    }

    public abstract PersistentList transform(CollectionFilter collectionFilter);

    public PersistentList withAll(Collection collection) {
        // Adds the whole collection to one builder and builds once.
        PersistentListBuilder builder = builder();
        builder.addAll(collection);
        return builder.build();
    }

    public PersistentList() {
        super(0);
    }
}
