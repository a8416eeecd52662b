// Stands in for kotlin.jvm.internal.Intrinsics.areEqual under the name the app uses.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LinkIconCache {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
