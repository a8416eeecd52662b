// Stands in for kotlin.coroutines.CoroutineContext.plus under a renamed name.
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static Cancellable plus(CoroutineContext first, CoroutineContext second) {
        return ContextValue.of(first.plus(second));
    }
}
