// Stands in for androidx.sqlite.SQLiteStatement (the driver statement): binds by 1-based index.
package unnamed;

public interface aw3 {
    void bindLong(int index, long value);

    void n(int index, String value);
}
