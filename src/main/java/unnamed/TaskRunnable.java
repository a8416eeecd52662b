/*
 * Wraps a ScheduledTask as a Runnable. Variant 0 runs the task, and any other variant cancels its
 * future, passing true.
 */
package unnamed;

public final class TaskRunnable implements Runnable {
    public final int variant;

    public final ScheduledTask task;

    public TaskRunnable(ScheduledTask scheduledTask, int i) {
        this.variant = i;
        this.task = scheduledTask;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                this.task.execute();
                return;
            default:
                ScheduledTask scheduledTask = this.task;
                // Only the future is cancelled; execute is never called on this path.
                scheduledTask.future.cancel(true);
                return;
        }
    }


}
