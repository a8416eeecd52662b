// Stands in for WorkManagerImpl under the name the app uses: the real instance, its work database
// (C() is workSpecDao) and its task executor.
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

public final class WorkManagerHolder {
    public final WorkManagerImpl workManager;
    public final Database database;
    public final BackgroundRunner taskExecutor;

    private WorkManagerHolder(WorkManagerImpl workManager) {
        this.workManager = workManager;
        this.database = new Database(new SpecQueries(workManager.getWorkDatabase()));
        this.taskExecutor = new BackgroundRunner(workManager.getWorkTaskExecutor());
    }

    public static WorkManagerHolder getInstance(Context context) {
        return new WorkManagerHolder(WorkManagerImpl.getInstance(context));
    }

    public static final class Database {
        private final SpecQueries specQueries;

        Database(SpecQueries specQueries) {
            this.specQueries = specQueries;
        }

        public SpecQueries C() {
            return specQueries;
        }
    }
}
