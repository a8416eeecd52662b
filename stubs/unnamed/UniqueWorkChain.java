// Stands in for WorkManager's WorkContinuationImpl (unique work) under the name the app uses: enqueue
// hands on to WorkManager.enqueueUniqueWork; the policy is R8's unboxed ExistingWorkPolicy (ordinal + 1).
package unnamed;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;

import java.util.List;

public final class UniqueWorkChain {
    private final WorkManagerHolder workManager;
    private final String name;
    private final int policy;
    private final List requests;

    public UniqueWorkChain(WorkManagerHolder workManager, String name, int policy, List requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void enqueue() {
        workManager.workManager.enqueueUniqueWork(name, ExistingWorkPolicy.values()[policy - 1], (List<OneTimeWorkRequest>) requests);
    }
}
