// Stands in for Compose's Updater.set of the compound key hash with its update step; inert here.
package unnamed;

public final class NodeUpdates {
    private NodeUpdates() {
    }

    public static void updateKeyHash(int hash, Composer composer, CompositionKey setter, Composer same, ComposeSlot slot) {
    }
}
