// Stands in for kotlin.collections.ArraysKt (toSet) under the name the app uses; hands on to the real one.
package unnamed;

import java.util.Set;

public final class ArrayUtils {
    public static <T> Set<T> toSet(T[] items) {
        return kotlin.collections.ArraysKt.toSet(items);
    }
}
