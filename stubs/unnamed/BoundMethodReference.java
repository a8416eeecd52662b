// Stands in for kotlin's FunctionReferenceImpl bound to a receiver under the home page's name: a
// MethodReference, so invoking it runs the DispatchFunction of its kind (13 sets the selected client).
package unnamed;

public class BoundMethodReference extends MethodReference implements FunctionHandle, UnaryAction {
    public BoundMethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int mask) {
        super(arity, receiver, owner, name, signature, flags, mask);
    }
}
