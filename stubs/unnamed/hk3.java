// Stands in for kotlinx.coroutines.JobKt (merged under an obfuscated name): C is the context's job;
// and Compose's clip (s) and background (p) modifiers.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class hk3 {
    private hk3() {
    }

    /** Compose's clip (s) and background (p) modifiers; modifiers are inert. */
    public static or2 s(FlowStage modifier, Object shape) {
        return lr2.a;
    }

    public static lr2 p(or2 modifier, long color, Object shape) {
        return lr2.a;
    }

    public static d32 C(CoroutineContext context) {
        return new d32(JobKt.getJob(context));
    }
}
