/*
 * Bundles a BackDispatcher with two raw HashSets, one for callbacks and one for enabled callbacks,
 * both empty when created.
 */
package unnamed;

import java.util.HashSet;

public final class CallbackRegistry {
    public final HashSet enabledCallbacks = new HashSet<>();
    public final HashSet callbacks = new HashSet<>();
    public final BackDispatcher dispatcher;

    public CallbackRegistry(BackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
