// Stands in for a merged library class: kotlinx's CoroutineScope(context) factory (scopeOf, create,
// createScope) and, as a type, Tink's Key (what a key parser gives).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class EmptyContent {
    public static CoroutineScopeHolder scopeOf(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder create(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }

    public static CoroutineScopeHolder createScope(CoroutineContext context) {
        return CoroutineScopeFactory.createScope(context);
    }
}
