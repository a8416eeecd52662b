// Stands in for WorkManager's WorkSpec.calculateNextRunTime: when enqueued work runs next
// (backoff policy 2 is LINEAR).
package unnamed;

public final class ScheduleMath {
    private static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;
    private static final long MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L;

    private ScheduleMath() {
    }

    public static long nextRunTime(boolean isBackedOff, int runAttemptCount, int backoffPolicy, long backoffDelay, long lastEnqueueTime,
            int periodCount, boolean isPeriodic, long initialDelay, long flexDuration, long intervalDuration, long nextScheduleTimeOverride) {
        if (nextScheduleTimeOverride != Long.MAX_VALUE && isPeriodic) {
            return periodCount == 0 ? nextScheduleTimeOverride
                    : Math.max(nextScheduleTimeOverride, lastEnqueueTime + MIN_PERIODIC_INTERVAL_MILLIS);
        }
        if (isBackedOff) {
            // Any backoff policy number other than 2 is taken as exponential here, whereas
            // WorkManager's BackoffPolicy has only EXPONENTIAL and LINEAR.
            long delay = backoffPolicy == 2 ? backoffDelay * runAttemptCount : (long) Math.scalb((float) backoffDelay, runAttemptCount - 1);
            return lastEnqueueTime + Math.min(delay, MAX_BACKOFF_MILLIS);
        }
        if (isPeriodic) {
            long schedule = periodCount == 0 ? lastEnqueueTime + initialDelay : lastEnqueueTime + intervalDuration;
            if (flexDuration != intervalDuration && periodCount == 0) {
                schedule += intervalDuration - flexDuration;
            }
            return schedule;
        }
        return lastEnqueueTime == -1L ? Long.MAX_VALUE : lastEnqueueTime + initialDelay;
    }
}
