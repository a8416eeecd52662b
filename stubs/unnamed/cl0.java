// Stands in for kotlinx.coroutines.CompletableDeferred(Impl) under an obfuscated name.
package unnamed;

public final class cl0 extends r32 {
    public boolean complete(Object value) {
        return deferred.complete(value);
    }

    public boolean completeExceptionally(Throwable cause) {
        return deferred.completeExceptionally(cause);
    }
}
