// Stands in for a library scheduled task: TaskRunnable runs it or cancels its future.
package unnamed;

import java.util.concurrent.Future;

public abstract class ScheduledTask {
    public Future future;

    public abstract void execute();
}
