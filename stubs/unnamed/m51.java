// Stands in for Compose's detectTapAndPress gesture body (an R8-merged suspend lambda). The
// Compose stand-in delivers no pointer events, so one pass ends without a tap.
package unnamed;

public final class m51 extends bk4 implements on1 {
    private final bt0 scope;
    private final pn1 onPress;
    private final an1 onTap;
    private final gh3 pressScope;

    public m51(bt0 scope, pn1 onPress, an1 onTap, gh3 pressScope, tr0 completion, int kind) {
        super(2, completion);
        this.scope = scope;
        this.onPress = onPress;
        this.onTap = onTap;
        this.pressScope = pressScope;
    }

    @Override
    public tr0 create(Object value, tr0 completion) {
        return new m51(scope, onPress, onTap, pressScope, completion, 1);
    }

    @Override
    public Object invoke(Object gestureScope, Object completion) {
        return ((m51) create(gestureScope, (tr0) completion)).invokeSuspend(yy4.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        nm3.V(result);
        return yy4.a;
    }
}
