/*
 * Continuation for a suspending Engine.process call that stores the resume result and state so
 * that the call can continue.
 */
package unnamed;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public FlowState state;
    public int label;
    public final Engine engine;

    public SuspendContinuation2(Engine engine, ContinuationImpl completion) {
        super(completion);
        this.engine = engine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The result is saved before re-entry so that Engine.process can read it from this object.
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Passes itself in again, so process continues from the saved label and state rather than
        // starting over.
        return Engine.process(this.engine, null, this);
    }
}
