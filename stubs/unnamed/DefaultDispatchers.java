// Stands in for kotlinx.coroutines.Dispatchers under a renamed name: Default, and IO for background work.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DefaultDispatchers {
    public static final CoroutineDispatcher INSTANCE = Dispatchers.getDefault();
    public static final CoroutineDispatcher DEFAULT = INSTANCE;
    public static final CoroutineDispatcher background = Dispatchers.getIO();
    public static final CoroutineDispatcher io = background;

    private DefaultDispatchers() {
    }
    public static final CoroutineDispatcher IO = Dispatchers.getIO();
}
