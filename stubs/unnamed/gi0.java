// Stands in for kotlin.collections.CollectionsKt (listOf, and buildList's createListBuilder and build)
// under an obfuscated name.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class gi0 {
    public static List W(Object element) {
        return Collections.singletonList(element);
    }

    /** listOf(elements). */
    public static List X(Object[] elements) {
        return java.util.Arrays.asList(elements);
    }

    /** createListBuilder(). */
    public static ee2 K() {
        return new ee2();
    }

    /** build() of a list builder: the filled list itself. */
    public static ee2 x(ee2 builder) {
        return builder;
    }
}
