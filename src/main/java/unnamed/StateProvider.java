/*
 * Supplies one cancellable state object on request.
 */
package unnamed;

public interface StateProvider {
    Cancellable getState();
}
