// Stands in for WorkManager's Scheduler under the name BaseWorker implements; hands on to the real one.
package unnamed;

public interface TaskScheduler extends androidx.work.impl.Scheduler {
}
