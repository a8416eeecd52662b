// Stands in for kotlinx.coroutines' Dispatchers.IO under the name the import launch takes; hands on to it.
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher {
    public final CoroutineContext context = Dispatchers.getIO();
}
