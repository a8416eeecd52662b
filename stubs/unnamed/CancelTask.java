// Stands in for WorkManager's cancel-by-name operation block (work-runtime 2.10's
// CancelWorkRunnable.forName, which cancels the named work on the task executor).
package unnamed;

import androidx.work.impl.utils.CancelWorkRunnable;

public final class CancelTask implements Runnable {
    public final int kind;
    public final String workName;
    public final WorkManagerHolder workManager;

    public CancelTask(int kind, String workName, WorkManagerHolder workManager) {
        this.kind = kind;
        this.workName = workName;
        this.workManager = workManager;
    }

    @Override
    public void run() {
        CancelWorkRunnable.forName(workName, workManager.workManager);
    }
}
