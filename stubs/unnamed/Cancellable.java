// Stands in for kotlin.coroutines.CoroutineContext under the name a scope holder keeps
// (CoroutineScopeHolder.getState()).
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Cancellable extends CoroutineContext {
}
