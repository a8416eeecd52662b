// Stands in for kotlinx.coroutines' SupervisorJob() (b), merged under an obfuscated name.
package unnamed;

import kotlinx.coroutines.SupervisorKt;

public final class ov3 {
    private ov3() {
    }

    public static ParentTask b() {
        return new ContextValue(SupervisorKt.SupervisorJob(null));
    }
}
