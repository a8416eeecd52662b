// Stands in for kotlinx's DefaultScheduler holder under a renamed name.
package unnamed;

public final class SchedulerRegistry {
    public static final SchedulerBase DEFAULT = new SchedulerBase(DefaultDispatchers.DEFAULT);

    private SchedulerRegistry() {
    }
}
