/*
 * Property reference whose get and invoke both return the value of the receiver after casting it
 * to ju2; computeReflected touches go3.a and returns this same object.
 */
package unnamed;

public final class ReceiverValueProperty extends bu2 implements q42 {
    @Override
    public final d42 computeReflected() {
        go3.a.getClass();
        return this;
    }

    @Override
    public final Object get() {
        return ((ju2) this.receiver).getValue();
    }

    @Override
    public final Object invoke() {
        return get();
    }

    public ReceiverValueProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
