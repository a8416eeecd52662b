// Stands in for androidx.room.util.TableInfo.ForeignKey under a renamed name.
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

/**
 * Unlike Room's ForeignKey, compares by identity.
 */
public final class em4 {
    public final TableInfo.ForeignKey foreignKey;

    public em4(String referenceTable, String onDelete, String onUpdate, List columnNames, List referenceColumnNames) {
        this.foreignKey = new TableInfo.ForeignKey(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }
}
