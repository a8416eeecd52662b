// Stands in for androidx.sqlite.SQLiteConnection under the name the open delegate uses: wraps the
// real connection Room passes and hands on to it.
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class tv3 implements SQLiteConnection {
    public final SQLiteConnection connection;

    public tv3(SQLiteConnection connection) {
        this.connection = connection;
    }

    @Override
    public SQLiteStatement prepare(String sql) {
        return connection.prepare(sql);
    }

    @Override
    public void close() {
        connection.close();
    }
}
