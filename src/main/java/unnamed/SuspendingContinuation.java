/*
 * Continuation frame whose invokeSuspend saves the incoming result, sets the top bit of
 * suspendFlags, and calls OpStatus.awaitTimeout again with a zero timeout and itself as the
 * continuation.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public MutableName upstream;
    public Object result;
    public int suspendFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        suspendFlags |= 0x80000000;
        return OpStatus.awaitTimeout(0L, null, this);
    }

    public SuspendingContinuation(ContinuationFrame continuation) {
        super(continuation);
    }
}
