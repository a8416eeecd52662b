// Stands in for androidx.room.util.TableInfo.Index under a renamed name (R8's argument order).
package unnamed;

import androidx.room.util.TableInfo;

import java.util.List;

public final class fm4 {
    public final TableInfo.Index index;

    public fm4(String name, List columns, List orders, boolean unique) {
        this.index = new TableInfo.Index(name, unique, columns, orders);
    }
}
