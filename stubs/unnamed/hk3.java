// Stands in for kotlinx.coroutines.JobKt (merged under an obfuscated name): C is the context's job.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.JobKt;

public final class hk3 {
    private hk3() {
    }

    public static d32 C(CoroutineContext context) {
        return new d32(JobKt.getJob(context));
    }
}
