// Stands in for the kotlinx.coroutines.Dispatchers object under the name StoreLinks uses.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherGroup {
    public CoroutineDispatcher getDefault() {
        return DefaultDispatchers.DEFAULT;
    }

    public CoroutineDispatcher getIO() {
        return DefaultDispatchers.background;
    }
}
