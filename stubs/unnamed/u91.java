// Stands in for kotlin.collections.EmptyList under an obfuscated name: a is the empty list.
package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

public final class u91 extends AbstractList implements RandomAccess, java.io.Serializable {
    public static final u91 a = new u91();

    private u91() {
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
