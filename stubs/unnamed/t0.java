// Stands in for the Recomposer's recomposition-runner block (an R8-merged suspend lambda): runs
// the runner block with its scope and the frame clock.
package unnamed;

public final class t0 extends bk4 implements on1 {
    private final hn3 block;
    private final rg frameClock;
    private bt0 scope;

    public t0(hn3 block, rg frameClock, tr0 completion, int kind) {
        super(2, completion);
        this.block = block;
        this.frameClock = frameClock;
    }

    @Override
    public tr0 create(Object value, tr0 completion) {
        t0 task = new t0(block, frameClock, completion, 25);
        task.scope = (bt0) value;
        return task;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((t0) create(scope, (tr0) completion)).invokeSuspend(yy4.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        nm3.V(result);
        return block.invoke(scope, frameClock, this);
    }
}
