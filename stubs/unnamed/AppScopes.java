// Stands in for the main-thread scope whose context AppDependencies joins to its parent job
// (kotlinx's Dispatchers.Main.immediate).
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class AppScopes {
    public static final AppScopes instance = new AppScopes(Dispatchers.getMain().getImmediate());

    public final CoroutineContext context;

    public AppScopes(CoroutineContext context) {
        this.context = context;
    }
}
