// Listens for the watch app's capability: tells the callback whether a connected watch offers it.
package unnamed;

import android.content.Context;

public final class CapabilityChangeListener {
    public final Context context;
    public final AppCallback callback;

    public CapabilityChangeListener(Context context, AppCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void onCapabilityChanged(boolean reachable) {
        callback.invoke(reachable);
    }
}
