// Stands in for androidx.sqlite's SQLiteStatement as the client queries step through it.
package unnamed;

public interface SqlCursor {
    boolean moveToNext();

    boolean isNull(int column);

    long getLong(int column);

    String getString(int column);

    void close();
}
