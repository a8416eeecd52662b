/*
 * When run, resumes the pending continuation on the target; j is passed on to ScheduledBase.
 */
package unnamed;

public final class DelayedTask extends ScheduledBase {
    public final PendingContinuation dispatcher;
    public final TaskTarget target;

    public DelayedTask(TaskTarget target, long j, PendingContinuation pendingContinuation) {
        super(j);
        this.target = target;
        this.dispatcher = pendingContinuation;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.dispatcher.resumeOn(this.target);
    }

    @Override // unnamed.ScheduledBase
    public final String toString() {
        // Appends the continuation to the base description.
        return super.toString() + this.dispatcher;
    }
}
