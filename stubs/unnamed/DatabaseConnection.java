// Stands in for androidx.sqlite's SQLiteConnection as the client queries use it.
package unnamed;

public interface DatabaseConnection {
    SqlCursor prepare(String sql);
}
