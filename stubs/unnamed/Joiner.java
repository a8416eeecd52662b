// Stands in for kotlin.collections.CollectionsKt.joinToString$default under a renamed name.
package unnamed;

import kotlin.collections.CollectionsKt;

public final class Joiner {
    // The mask's set bits take the defaults; this form gives only the separator (prefix and the rest default).
    public static String join(Iterable items, CharSequence separator, CharSequence prefix, int mask) {
        return CollectionsKt.joinToString(items, separator, (mask & 2) != 0 || prefix == null ? "" : prefix, "", -1, "...", null);
    }
}
