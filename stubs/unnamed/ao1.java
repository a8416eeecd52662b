// Stands in for kotlin's FunctionReferenceImpl under an obfuscated name, handing on to it (arity, owner,
// name, signature, flags).
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

public abstract class ao1 extends FunctionReferenceImpl {
    public ao1(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
