/*
 * AppDependencies' observer of the report generation work: marks the app busy while any of it is
 * not finished (enqueued, running or blocked).
 */
package unnamed;

import java.util.List;

public final class ReleaseHandle implements ValueObserver {
    public final AppDependencies dependencies;
    public final int kind;

    public ReleaseHandle(AppDependencies dependencies, int kind) {
        this.dependencies = dependencies;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        boolean busy = false;
        for (Object info : (List<?>) value) {
            busy |= !((WorkInfoRecord) info).isFinished();
        }
        dependencies.busyFlow.setValue(busy);
    }
}
