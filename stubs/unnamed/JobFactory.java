// Stands in for kotlinx.coroutines.JobKt's Job() factory under a renamed name.
package unnamed;

import kotlinx.coroutines.JobKt;

public final class JobFactory {
    private JobFactory() {
    }

    public static JobHandle create() {
        return new ContextValue(JobKt.Job(null));
    }

    public static JobHandle newJob() {
        return create();
    }
}
