/*
 * A report action launched from the reports page: kind 1 deletes the report with the given id from
 * the app's report store (report_runs).
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ReportActionTask implements Function2 {
    public final AppDependencies dependencies;
    public final long reportId;
    public final int kind;

    public ReportActionTask(AppDependencies dependencies, long reportId, Continuation completion, int kind) {
        this.dependencies = dependencies;
        this.reportId = reportId;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        if (kind != 1) {
            throw new IllegalStateException("no report action of kind " + kind);
        }
        return dependencies.reportDao.delete(reportId, (kotlin.coroutines.Continuation) completion);
    }
}
