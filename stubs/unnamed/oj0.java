// Stands in for kotlin.collections.CollectionsKt.toSet under the name the app uses.
package unnamed;

import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class oj0 {
    public static Set a1(Iterable elements) {
        return CollectionsKt.toSet(elements);
    }
}
