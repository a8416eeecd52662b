/*
 * Wraps a Runnable as a vm4. run delegates to the wrapped runnable, and the long and boolean go to
 * the vm4 constructor.
 */
package unnamed;

public final class RunnableTask extends vm4 {
    public final Runnable task;

    public RunnableTask(Runnable task, long priority, boolean foreground) {
        super(priority, foreground);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Task[");
        Runnable runnable = this.task;
        builder.append(runnable.getClass().getSimpleName());
        builder.append('@');
        builder.append(ww0.D(runnable));

        builder.append(", ");
        builder.append(this.a);
        builder.append(", ");
        // Prints the inherited this.a, then this.b as Blocking or Non-blocking; for example, a
        // name with b true ends with ", Blocking]".
        return PathUtils.l(builder, this.b ? "Blocking" : "Non-blocking", ']');
    }
}
