// Stands in for WorkManager's WorkSpec.WorkInfoPojo: one work spec row with its tags and progress.
// State and backoff policy are their enums' ordinal plus one (0 is kept for null, as the app's
// unboxed enums have it).
package unnamed;

import java.util.List;

public final class WorkRecord {
    public String id;
    public int state;
    public DataBundle output;
    public int runAttemptCount;
    public int generation;
    public WorkConstraints constraints;
    public long initialDelay;
    public long interval;
    public long flexInterval;
    public int backoffPolicy;
    public long backoffDelay;
    public long lastEnqueueTime;
    public int periodCount;
    public long nextScheduleOverride;
    public int stopReason;
    public List tags;
    public List progress;
}
