// Stands in for Compose's Updater, which sets a node's properties; they are inert here.
package unnamed;

public final class Updater {
    public static void set(Composer composer, Object setter, Object value) {
    }

    public static void setInt(Composer composer, int value, Object setter) {
    }

    public static void init(Composer composer, Object block) {
    }
}
