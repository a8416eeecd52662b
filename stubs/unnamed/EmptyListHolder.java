// Stands in for kotlin.collections.EmptyList under a renamed name: an empty, read-only list.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class EmptyListHolder extends AbstractList implements RandomAccess {
    public static final EmptyListHolder INSTANCE = new EmptyListHolder();

    @Override
    public Object get(int index) {
        throw new IndexOutOfBoundsException("Empty list doesn't contain element at index " + index + ".");
    }

    @Override
    public int size() {
        return 0;
    }
}
