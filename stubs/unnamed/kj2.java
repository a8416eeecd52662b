// Stands in for kotlin.coroutines.EmptyCoroutineContext under an obfuscated name.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class kj2 {
    public static final CoroutineContext a = EmptyCoroutineContext.INSTANCE;
}
