// Stands in for kotlin.collections.ArraysKt.toSet under another name.
package unnamed;

import java.util.Set;

public final class SetBuildersKt {
    public static Set toSet(Object[] elements) {
        return SetFactoryKt.toSet(elements);
    }
}
