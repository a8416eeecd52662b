/*
 * The app's background executor under the name the timer store uses.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class Tasks {
    public static final ExecutorService EXECUTOR = TaskExecutor.executor;
}
