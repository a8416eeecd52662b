// Stands in for kotlin.collections.EmptyList (internal in Kotlin): its INSTANCE, the shared empty list.
package unnamed;

import java.util.List;

public final class EmptyList {
    public static final List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
