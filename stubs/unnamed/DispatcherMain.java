// Stands in for kotlinx.coroutines.Dispatchers.Main under a renamed name.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DispatcherMain {
    public static final CoroutineDispatcher main = Dispatchers.getMain();
}
