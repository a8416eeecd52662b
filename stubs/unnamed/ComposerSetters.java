// Stands in for Compose's Updater under the session detail's names; a node's properties are inert here.
package unnamed;

public final class ComposerSetters {
    public static void set(Composer composer, CompositionKey setter, Object value) {
    }

    public static void setKeyHash(Composer composer, int hash, CompositionKey setter) {
    }

    public static void update(Composer composer, ComposeSlot update) {
    }
}
