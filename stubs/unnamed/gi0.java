// Stands in for kotlin.collections.CollectionsKt.listOf(element) under an obfuscated name.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class gi0 {
    public static List W(Object element) {
        return Collections.singletonList(element);
    }
}
