// Stands in for CallbackToFutureAdapter.Completer as CallbackRunnable calls it: b sets the result, c the failure.
package unnamed;

public interface r40 {
    void b(Object result);

    void c(Throwable failure);
}
