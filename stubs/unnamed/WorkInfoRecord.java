// Stands in for androidx.work.WorkInfo (state as its ordinal plus one).
package unnamed;

import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public final class WorkInfoRecord {
    public final UUID id;
    public final int state;
    public final Set tags;
    public final DataBundle output;
    public final DataBundle progress;
    public final int runAttemptCount;
    public final int generation;
    public final WorkConstraints constraints;
    public final long initialDelayMillis;
    public final PeriodInfo periodicityInfo;
    public final long nextScheduleTimeMillis;
    public final int stopReason;

    public WorkInfoRecord(UUID id, int state, Set tags, DataBundle output, DataBundle progress, int runAttemptCount, int generation,
            WorkConstraints constraints, long initialDelayMillis, PeriodInfo periodicityInfo, long nextScheduleTimeMillis, int stopReason) {
        this.id = id;
        this.state = state;
        this.tags = tags;
        this.output = output;
        this.progress = progress;
        this.runAttemptCount = runAttemptCount;
        this.generation = generation;
        this.constraints = constraints;
        this.initialDelayMillis = initialDelayMillis;
        this.periodicityInfo = periodicityInfo;
        this.nextScheduleTimeMillis = nextScheduleTimeMillis;
        this.stopReason = stopReason;
    }

    /** ENQUEUED, RUNNING and BLOCKED work is not finished. */
    public boolean isFinished() {
        return state != 1 && state != 2 && state != 5;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof WorkInfoRecord)) {
            return false;
        }
        WorkInfoRecord that = (WorkInfoRecord) other;
        return id.equals(that.id) && state == that.state && tags.equals(that.tags) && output.equals(that.output)
                && progress.equals(that.progress) && runAttemptCount == that.runAttemptCount && generation == that.generation
                && Objects.equals(constraints, that.constraints) && initialDelayMillis == that.initialDelayMillis
                && Objects.equals(periodicityInfo, that.periodicityInfo) && nextScheduleTimeMillis == that.nextScheduleTimeMillis
                && stopReason == that.stopReason;
    }

    @Override
    public int hashCode() {
        // The hash covers only the first seven fields, while equals compares all twelve;
        // androidx's WorkInfo hashes every one of them.
        return Objects.hash(id, state, tags, output, progress, runAttemptCount, generation);
    }
}
