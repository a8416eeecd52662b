// Stands in for Guava's ListenableFuture under the name FutureMapper returns: the real one.
package unnamed;

public interface AsyncResult extends com.google.common.util.concurrent.ListenableFuture<Object> {
}
