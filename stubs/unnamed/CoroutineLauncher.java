// Stands in for kotlin's lazy(mode, initializer) (merged into a renamed kotlinx builders class).
package unnamed;

public final class CoroutineLauncher {
    public static LazyValue lazy(kotlin.LazyThreadSafetyMode mode, kotlin.jvm.functions.Function0 initializer) {
        return new LazyValue(mode, initializer);
    }
}
