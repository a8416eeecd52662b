/*
 * Singleton three-argument function that unwraps an await result. The third argument is returned
 * as is, unless it is an fl0, in which case the throwable in its field a is rethrown without a
 * checked declaration.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitResultMapper extends ao1 implements ComposableFunction {
    public static final AwaitResultMapper INSTANCE;

    static {
        // Built with arity 3, owner r32, and the member name and JVM signature, all handed to ao1.
        INSTANCE = new AwaitResultMapper(3, r32.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);
    }

    public AwaitResultMapper(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        // Fails with ClassCastException if the first argument is not an r32.
        final r32 job = (r32)o;
        final AtomicReferenceFieldUpdater updater = r32.a;
        if (o3 instanceof fl0) {
            // sneakyThrow always throws, so this outer throw is never reached; it only ends the
            // branch for Java's flow checks.
            throw AwaitResultMapper.<RuntimeException>sneakyThrow(((fl0)o3).a);
        }
        return o3;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
