// Stands in for the Wearable capability listener's register call: keeps the adapter registered.
package unnamed;

import android.content.IntentFilter;

public final class RegisterCall {
    public final CapabilityListenerAdapter adapter;
    public final ListenerHandle holder;
    public final IntentFilter[] filters;

    public RegisterCall(CapabilityListenerAdapter adapter, ListenerHandle holder, IntentFilter[] filters, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.filters = filters;
    }

    public void accept(ApiClient client) {
        CapabilityListenerAdapter.REGISTERED.add(adapter);
    }
}
