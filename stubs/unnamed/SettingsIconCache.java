// Stands in for Compose's Spacer (merged into a renamed helper class): emits nothing; and, as k,
// for Room's TableInfo.read.
package unnamed;

public final class SettingsIconCache {
    public static gm4 k(tv3 connection, String tableName) {
        return new gm4(androidx.room.util.TableInfo.read(connection.connection, tableName));
    }

    public static void render(Composer composer, FlowStage modifier) {
    }
}
