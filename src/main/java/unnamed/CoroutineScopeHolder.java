/*
 * Wraps a single Cancellable as a TaskScope; getState hands back the instance given to the
 * constructor, and toString shows it.
 */
package unnamed;

public final class CoroutineScopeHolder implements TaskScope {
    public final Cancellable context;

    public CoroutineScopeHolder(Cancellable cancellable) {
        this.context = cancellable;
    }

    @Override
    public final Cancellable getState() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ")";
    }
}
