// Stands in for kotlin.jvm.internal.Lambda (a function object of a fixed arity) under a renamed name.
package unnamed;

public abstract class FunctionBase extends kotlin.jvm.internal.Lambda {
    public FunctionBase(int arity) {
        super(arity);
    }
}
