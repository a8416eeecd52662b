// Stands in for kotlin.collections.ArraysKt (toSet, lastIndex) under the name the app uses; hands on to the real one.
package unnamed;

import java.util.Set;

public final class ArrayUtils {
    public static <T> Set<T> toSet(T[] items) {
        return kotlin.collections.ArraysKt.toSet(items);
    }

    public static int lastIndex(long[] items) {
        return kotlin.collections.ArraysKt.getLastIndex(items);
    }
}
