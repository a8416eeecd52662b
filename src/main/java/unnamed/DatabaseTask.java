/*
 * Packs three untyped operands and a mode into one Callable, and call() casts the operands to
 * different types depending on the mode.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Mode 0 submits a task to an executor; any other mode collects entries for a work id
 * and returns the related database result.
 */
public final class DatabaseTask implements Callable {
    public final int mode;
    public final Object target;
    public final Object arg;
    public final Object extra;

    public DatabaseTask(Object target, Object arg, Object extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        int mode = this.mode;
        Object extra = this.extra;
        Object arg = this.arg;
        Object target = this.target;
        switch (mode) {
            case 0:
                ExecutorHolder executorHolder = (ExecutorHolder) target;
                Callable callable = (Callable) arg;
                Registry registry = (Registry) extra;
                // The callable and registry are wrapped in a TaskRunnable of mode 19 before being
                // handed to the executor, so the caller gets the executor's submit result rather
                // than the callable's own value.
                return executorHolder.executor.submit(new TaskRunnable(19, callable, registry));
            default:
                WorkTaskRunner runner = (WorkTaskRunner) target;
                ArrayList arrayList = (ArrayList) arg;
                String str = (String) extra;
                WorkDatabase workDatabase = runner.workDatabase;
                // The list passed in must be mutable, because the D().p results for the id are
                // appended to it before the C().n result is returned.
                arrayList.addAll(workDatabase.D().p(str));
                return workDatabase.C().n(str);
        }
    }
}
