/*
 * Stands in for an R8-merged class; here its part from kotlin's Intrinsics.areEqual.
 */
package unnamed;

import java.util.Objects;

public final class IdMatcher {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
