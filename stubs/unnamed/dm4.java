// Stands in for androidx.room.util.TableInfo.Column under a renamed name (R8's argument order).
package unnamed;

import androidx.room.util.TableInfo;

public final class dm4 {
    public final TableInfo.Column column;

    public dm4(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
        this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
    }
}
