/*
 * Resumes a waiting callback once its job ends, passing on either the job's failure cause or its
 * unboxed final state.
 */
package unnamed;

public final class ContinuationResumer extends ErrorHandler {
    public final ErrorCallback continuation;

    public ContinuationResumer(ErrorCallback errorCallback) {
        this.continuation = errorCallback;
    }

    @Override
    public final boolean isCancellable() {
        // Returns false for any cancellation.
        return false;
    }

    @Override
    public final void onCancellation(Throwable th) {
        Object state = job().currentState();
        ErrorCallback errorCallback = this.continuation;
        // A failed state resumes the callback with a failure result that carries the original
        // cause; any other state is unboxed and delivered as a success.
        if (state instanceof CompletedFailure) {
            errorCallback.resumeWith(ResultKt.createFailure(((CompletedFailure) state).cause));
            return;
        }
        errorCallback.resumeWith(StateBoxes.unbox(state));
    }
}
