package unnamed;

/**
 * Runs a float-receiving callback as a three-argument suspend-style function. Each call creates a
 * fresh instance, so value is never shared between calls.
 */
public final class SuspendFloatCallback extends bk4 implements pn1 {

    public float value;

    public final an1 onValue;

    public SuspendFloatCallback(an1 onValue, tr0 continuation) {
        super(3, continuation);
        this.onValue = onValue;
    }

    @Override
    public final Object a(Object scopeArg, Object valueArg, Object continuationArg) {
        bt0 scope = (bt0) scopeArg;
        float floatValue = ((Number) valueArg).floatValue();
        tr0 continuation = (tr0) continuationArg;
        // The new instance takes the given continuation and value. invokeSuspend runs on it
        // directly, and the scope argument is unused.
        SuspendFloatCallback callback = new SuspendFloatCallback(this.onValue, continuation);
        callback.value = floatValue;
        yy4 unit = yy4.a;
        callback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // nm3.V(result) runs before the callback. The float is then boxed and passed to onValue.
        nm3.V(result);
        float value = this.value;
        Float boxed = new Float(value);
        this.onValue.invoke(boxed);
        return yy4.a;
    }
}
