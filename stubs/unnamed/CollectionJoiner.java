// Stands in for kotlin.collections.CollectionsKt's list functions under the name the app uses; hands
// on to the real ones.
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CollectionJoiner {
    public static List copyOf(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    public static List toList(Iterable elements) {
        return CollectionsKt.toList(elements);
    }

    public static List distinct(Iterable elements) {
        return CollectionsKt.distinct(elements);
    }
}
