// Stands in for kotlinx.coroutines.JobSupport under an obfuscated name, as the base of a deferred
// value: p awaits it, handing on to a real CompletableDeferred; a is JobSupport's state updater as
// AwaitResultMapper reads it (the state lives in the CompletableDeferred, so nothing writes it).
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public class r32 {
    public static final AtomicReferenceFieldUpdater<r32, Object> a = AtomicReferenceFieldUpdater.newUpdater(r32.class, Object.class, "state");
    private volatile Object state;

    protected final CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);

    public Object p(tr0 continuation) {
        // The app's hand-written continuations are no ContinuationImpl, which kotlinx cannot intercept:
        // intercept through the context's dispatcher, so the waiter resumes there and not on the completing thread.
        ContinuationInterceptor interceptor = continuation.getContext().get(ContinuationInterceptor.Key);
        return deferred.await(interceptor == null ? continuation : interceptor.interceptContinuation(continuation));
    }
}
