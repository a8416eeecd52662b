// Stands in for kotlinx.coroutines' CompletedExceptionally under an obfuscated name, handing on to it:
// a is its cause.
package unnamed;

import kotlinx.coroutines.CompletedExceptionally;

public class fl0 extends CompletedExceptionally {
    public final Throwable a;

    public fl0(Throwable cause, boolean handled) {
        super(cause, handled);
        this.a = cause;
    }
}
