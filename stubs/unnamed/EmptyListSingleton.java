// Stands in for kotlin.collections.EmptyList (the empty read-only list object) under the app's name.
package unnamed;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

public final class EmptyListSingleton extends AbstractList implements RandomAccess, Serializable {
    public static final EmptyListSingleton INSTANCE = new EmptyListSingleton();

    private EmptyListSingleton() {
    }

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
