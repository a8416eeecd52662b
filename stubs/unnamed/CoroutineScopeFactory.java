// Stands in for kotlinx.coroutines.CoroutineScopeKt: a scope over a context (with a Job added when it
// has none, as CoroutineScope(context) does), and cancelling a scope's job.
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.JobKt;

public final class CoroutineScopeFactory {
    private CoroutineScopeFactory() {
    }

    public static CoroutineScopeHolder createScope(CoroutineContext context) {
        return new CoroutineScopeHolder(ContextValue.of(CoroutineScopeKt.CoroutineScope(context).getCoroutineContext()));
    }

    public static void cancel(StateProvider scope, CancellationException cause) {
        JobKt.cancel(scope.getState(), cause);
    }

    /** A kotlinx scope over the app scope's context, for kotlinx's builders. */
    public static kotlinx.coroutines.CoroutineScope of(StateProvider scope) {
        return CoroutineScopeKt.CoroutineScope(scope.getState());
    }
}
