// Stands in for the app's merged function reference under another name the app uses: the
// DispatchFunction of the same arguments (kind 2 is StringHasher's normalizeSearchText), handed on to.
package unnamed;

import kotlin.jvm.functions.Function1;

public class MethodReference implements Function1 {
    private final DispatchFunction function;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mask) {
        this.function = new DispatchFunction(arity, receiver, owner, name, signature, flags, mask);
    }

    @Override
    public Object invoke(Object argument) {
        return function.invoke(argument);
    }
}
