// Stands in for kotlinx.coroutines.CoroutineScope under an obfuscated name (i() is its
// coroutineContext); of() views a real scope as one (and as the CoroutineScope of the renamed
// names), real() the other way round.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public interface bt0 {
    CoroutineContext i();

    static bt0 of(kotlinx.coroutines.CoroutineScope scope) {
        return new View(scope.getCoroutineContext());
    }

    final class View implements bt0, CoroutineScope {
        private final CoroutineContext context;

        View(CoroutineContext context) {
            this.context = context;
        }

        @Override
        public CoroutineContext i() {
            return context;
        }

        @Override
        public Cancellable getState() {
            return ContextValue.Companion.of(context);
        }
    }

    static kotlinx.coroutines.CoroutineScope real(bt0 scope) {
        return CoroutineScopeKt.CoroutineScope(scope.i());
    }
}
