// Stands in for WorkManager's TaskExecutor under the name AppDependencies reads: hands on to the real one.
package unnamed;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

public final class BackgroundRunner {
    public final TaskExecutor executor;

    public BackgroundRunner(TaskExecutor executor) {
        this.executor = executor;
    }

    public void executeOnTaskThread(Runnable runnable) {
        executor.executeOnTaskThread(runnable);
    }
}
