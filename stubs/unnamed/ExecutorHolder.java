// Stands in for a listening executor-service decorator: hands tasks on to the wrapped executor.
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class ExecutorHolder {
    public final ExecutorService delegate;

    public ExecutorHolder(ExecutorService delegate) {
        this.delegate = delegate;
    }

    public Future<?> submit(Runnable task) {
        return delegate.submit(task);
    }

    public <T> Future<T> submit(Callable<T> task) {
        return delegate.submit(task);
    }
}
