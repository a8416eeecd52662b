// Stands in for a dispatcher with the executor that runs its tasks (WorkManager's TaskExecutor,
// kotlinx's Dispatchers.Default as AppDependencies reads it).
package unnamed;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public final Executor executor;

    public TaskDispatcher(Executor executor) {
        this.executor = executor;
    }
}
