// Stands in for concurrent-futures' AbstractResolvableFuture under the name FutureDescriber extends, handing
// on to it: describe is its pendingToString.
package unnamed;

import androidx.concurrent.futures.AbstractResolvableFuture;

public abstract class FutureBase<V> extends AbstractResolvableFuture<V> {
    public abstract String describe();

    @Override
    protected String pendingToString() {
        return describe();
    }
}
