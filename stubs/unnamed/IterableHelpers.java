// Stands in for kotlin.collections.CollectionsKt (toSet, joinToString) under the app's name.
package unnamed;

import java.util.Set;

public final class IterableHelpers {
    public static Set toSet(Iterable elements) {
        return kotlin.collections.CollectionsKt.toSet(elements);
    }

    public static String joinToString(Iterable elements, String separator, String prefix, String postfix, kotlin.jvm.functions.Function1 transform, int defaultsMask) {
        return CollectionJoiner.joinToString(elements, separator, prefix, postfix, transform, defaultsMask);
    }
}
