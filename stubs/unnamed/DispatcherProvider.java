// Stands in for kotlinx.coroutines.Dispatchers under the name WatchStatusRepository uses.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider {
    public static final CoroutineDispatcher background = DefaultDispatchers.background;

    private DispatcherProvider() {
    }
}
