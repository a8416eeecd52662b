// Stands in for Kotlin's outlined throw of NoWhenBranchMatchedException under the name the app uses.
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class Exceptions {
    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportError() {
        throw new NoWhenBranchMatchedException();
    }
}
