// Stands in for kotlinx.coroutines.Dispatchers.Default under the name AppDependencies reads.
package unnamed;

import kotlinx.coroutines.ExecutorsKt;

public final class DispatcherRegistry {
    public static final TaskDispatcher standard = new TaskDispatcher(ExecutorsKt.asExecutor(DefaultDispatchers.DEFAULT));

    private DispatcherRegistry() {
    }
}
