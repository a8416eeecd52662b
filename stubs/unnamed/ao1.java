// Stands in for kotlin's FunctionReferenceImpl under an obfuscated name: a function reference (arity,
// owner, name, signature, flags, the bound receiver). It is a CallableReference whose reflection hands
// on to a FunctionReferenceImpl of the same reference, so that a subclass may implement a function
// type with type arguments (FunctionReferenceImpl implements the raw one).
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;

public abstract class ao1 extends CallableReference {
    private final int arity;
    private final int flags;
    private final Class owner;

    public ao1(int arity, Class owner, String name, String signature, int flags) {
        this(arity, flags, owner, NO_RECEIVER, name, signature);
    }

    /** A reference bound to its receiver. */
    public ao1(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags;
        this.owner = owner;
    }

    public int getArity() {
        return arity;
    }

    @Override
    protected KCallable computeReflected() {
        return Reflection.function(new FunctionReferenceImpl(arity, receiver, owner, getName(), getSignature(), flags));
    }
}
