/*
 * Continuation frame for a suspending ResumeOwner call: on resume it stores the result, flags
 * label, and re-enters continueWith with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ur0 {
    public final ResumeOwner owner;
    public PendingState pendingState;
    public Object result;
    public int label;

    public ResumeContinuation2(final ResumeOwner owner, final ur0 continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits intact, for example 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.continueWith(null, this);
    }
}
