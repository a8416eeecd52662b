// Stands in for Kotlin's outlined throw of NoWhenBranchMatchedException.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class bc1 {
    public static void m() {
        throw new NoWhenBranchMatchedException();
    }
}
