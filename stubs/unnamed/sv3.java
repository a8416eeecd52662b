// Stands in for kotlin.collections.SetsKt (build a set, plus) under its obfuscated name, and the
// cached Outlined.Security icon (a) merged under the same name.
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public final class sv3 {
    /** The cached Outlined.Security icon. */
    public static qw1 a;

    /** The built set of a set builder. */
    public static Set a(ItemList items) {
        return new LinkedHashSet(items);
    }

    /** The built set of a set builder under its obfuscated name: the builder itself. */
    public static t74 a(t74 items) {
        return items;
    }

    /** Set plus elements, in order. */
    public static LinkedHashSet g(Set set, Iterable elements) {
        LinkedHashSet result = new LinkedHashSet(set);
        for (Object element : elements) {
            result.add(element);
        }
        return result;
    }
}
