// Whether the network is available, as a screen keeps it in a state.
package unnamed;

public final class NetworkState {
    public final boolean available;

    public NetworkState(boolean available) {
        this.available = available;
    }

    public boolean isAvailable() {
        return available;
    }
}
