// Stands in for Compose's stylus-handwriting watcher of a text input session (an R8-merged suspend
// lambda). The Compose stand-in has no stylus input, so it ends at once.
package unnamed;

public final class p0 extends bk4 implements on1 {
    private final ee holder;
    private final fz1 inputMethodManager;

    public p0(ee holder, fz1 inputMethodManager, tr0 completion, int kind) {
        super(2, completion);
        this.holder = holder;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public tr0 create(Object value, tr0 completion) {
        return new p0(holder, inputMethodManager, completion, 2);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((p0) create(scope, (tr0) completion)).invokeSuspend(yy4.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        nm3.V(result);
        return yy4.a;
    }
}
