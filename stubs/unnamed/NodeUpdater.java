// Stands in for Compose's Updater under another name; a node's properties are inert here.
package unnamed;

public final class NodeUpdater {
    public static void set(Composer composer, Object setter, Object value) {
    }

    public static void setHash(Composer composer, int hash, Object setter) {
    }

    public static void init(Composer composer, Object initializer) {
    }

    public static void setKeyHash(Composer composer, int hash, Object setter) {
    }

    public static void runCheck(Composer composer, NodeCheck check) {
    }

    public static void apply(Composer composer, Object setter) {
    }
}
