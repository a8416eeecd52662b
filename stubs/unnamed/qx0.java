// Stands in for kotlinx.coroutines.Dispatchers under an obfuscated name: c is Dispatchers.IO.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class qx0 {
    public static final CoroutineDispatcher c = Dispatchers.getIO();
}
