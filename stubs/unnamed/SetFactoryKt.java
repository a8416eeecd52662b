// Stands in for kotlin.collections.ArraysKt.toSet under the name the app uses.
package unnamed;

import java.util.Set;

public final class SetFactoryKt {
    public static Set toSet(Object[] elements) {
        return kotlin.collections.ArraysKt.toSet(elements);
    }

    public static Set setOf(Object[] elements) {
        return toSet(elements);
    }
}
