// Stands in for kotlin.collections.CollectionsKt under a renamed name; hands on to the real one.
package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

public final class CollectionJoiner {
    @SuppressWarnings("unchecked")
    public static long[] toLongArray(Collection collection) {
        return CollectionsKt.toLongArray((Collection<Long>) collection);
    }
}
