// Stands in for kotlin.collections.CollectionsKt (toSet, windowed) under the name the app uses.
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class oj0 {
    public static Set a1(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }

    /** windowed(size, step, partialWindows = true). */
    public static List b1(Iterable elements, int size, int step) {
        return CollectionsKt.windowed(elements, size, step, true);
    }
}
