// Stands in for kotlinx.coroutines.JobSupport under an obfuscated name, as the base of a deferred
// value: p awaits it, handing on to a real CompletableDeferred.
package unnamed;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class r32 {
    protected final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

    public Object p(tr0 continuation) {
        return deferred.await(continuation);
    }
}
