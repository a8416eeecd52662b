// Stands in for kotlin.collections.CollectionsKt and kotlin.ranges.RangesKt helpers under the name
// the app uses; hands on to the real ones.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class CollectionUtils {
    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }

    public static <T> java.util.ArrayList<T> newMutableList(T[] elements) {
        return new java.util.ArrayList<>(java.util.Arrays.asList(elements));
    }

    public static List listOf(Object... elements) {
        return CollectionsKt.listOf(elements);
    }
}
