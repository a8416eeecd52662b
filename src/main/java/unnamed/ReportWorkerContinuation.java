/*
 * Continuation for ReportGenerationWorker.setForegroundSafely: when resumed it stores the result,
 * sets the sign bit of label while keeping the low bits, and calls setForegroundSafely again with
 * itself and a null first argument.
 */
package unnamed;

import com.ixvenix.psyclock.mobile.data.ReportGenerationWorker;

public final class ReportWorkerContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ReportGenerationWorker worker;

    public ReportWorkerContinuation(ReportGenerationWorker reportGenerationWorker, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.worker = reportGenerationWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.worker.setForegroundSafely(null, this);
    }
}
