// Stands in for the Wearable capability listener's unregister call: drops the adapter.
package unnamed;

public final class UnregisterCall {
    public final CapabilityListenerAdapter adapter;

    public UnregisterCall(CapabilityListenerAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    public void accept(ApiClient client) {
        CapabilityListenerAdapter.REGISTERED.remove(adapter);
    }
}
