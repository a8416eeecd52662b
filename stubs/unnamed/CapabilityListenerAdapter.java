/*
 * Stands in for the Wearable capability listener wrapper of Play services: the app's listener
 * with the capability path it listens for. Registered adapters are kept in REGISTERED, where the
 * in-process Data Layer delivers capability changes.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CapabilityListenerAdapter {
    public static final List<CapabilityListenerAdapter> REGISTERED = new CopyOnWriteArrayList<>();
    public final CapabilityChangeListener listener;
    public final String path;

    public CapabilityListenerAdapter(CapabilityChangeListener listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    /** A change of the capability at path: whether a connected node now offers it. */
    public void deliver(String path, boolean reachable) {
        if (this.path.equals(path)) {
            listener.onCapabilityChanged(reachable);
        }
    }
}
