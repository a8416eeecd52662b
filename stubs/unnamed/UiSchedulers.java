// Stands in for kotlinx.coroutines.Dispatchers.Main: MAIN.immediate is the main-thread dispatcher
// that runs at once when already on the main thread.
package unnamed;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class UiSchedulers {
    public static final UiSchedulers MAIN = new UiSchedulers(Dispatchers.getMain());

    public final MainCoroutineDispatcher immediate;

    private UiSchedulers(MainCoroutineDispatcher main) {
        immediate = main.getImmediate();
    }
}
