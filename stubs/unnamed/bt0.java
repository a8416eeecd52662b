// Stands in for kotlinx.coroutines.CoroutineScope under an obfuscated name (i() is its
// coroutineContext); of() views a real scope as one, real() the other way round.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;

public interface bt0 {
    CoroutineContext i();

    static bt0 of(kotlinx.coroutines.CoroutineScope scope) {
        return scope::getCoroutineContext;
    }

    static kotlinx.coroutines.CoroutineScope real(bt0 scope) {
        return CoroutineScopeKt.CoroutineScope(scope.i());
    }
}
