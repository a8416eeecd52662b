// Stands in for kotlinx.coroutines.CoroutineScope under an obfuscated name (i() is its
// coroutineContext), also the CoroutineScope of the renamed names; of() views a real scope as one,
// real() the other way round.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public interface bt0 extends CoroutineScope {
    CoroutineContext i();

    /** The scope's context under the renamed CoroutineScope's name. */
    @Override
    default Cancellable getState() {
        return ContextValue.Companion.of(i());
    }

    static bt0 of(kotlinx.coroutines.CoroutineScope scope) {
        return new View(scope.getCoroutineContext());
    }

    final class View implements bt0 {
        private final CoroutineContext context;

        View(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext i() {
            return context;
        }
    }

    static kotlinx.coroutines.CoroutineScope real(bt0 scope) {
        return CoroutineScopeKt.CoroutineScope(scope.i());
    }
}
