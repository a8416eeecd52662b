// Stands in for androidx.sqlite.SQLite.execSQL under a renamed name; hands on to it.
package unnamed;

import androidx.sqlite.SQLite;

public final class SetConverter {
    public static void d(tv3 connection, String sql) {
        SQLite.execSQL(connection.connection, sql);
    }
}
