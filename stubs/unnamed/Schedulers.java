// Stands in for kotlinx.coroutines.Dispatchers: the IO dispatcher.
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Schedulers {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private Schedulers() {
    }
}
