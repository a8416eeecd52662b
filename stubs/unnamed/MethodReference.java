// Stands in for kotlin's FunctionReferenceImpl: calls the named one-argument method of the owner class on the receiver.
package unnamed;

import java.lang.reflect.Method;

import kotlin.jvm.functions.Function1;

public class MethodReference implements Function1 {
    private final Object receiver;
    private final Class owner;
    private final String name;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mask) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object invoke(Object argument) {
        try {
            for (Method method : owner.getMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == 1) {
                    return method.invoke(receiver, argument);
                }
            }
            throw new IllegalStateException("no method " + name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
