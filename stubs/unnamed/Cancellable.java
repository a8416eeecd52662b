// Stands in for the coroutine context a scope holder keeps (CoroutineScopeHolder.getState()).
package unnamed;

public interface Cancellable {
}
