// Stands in for a Room database as the app's tracked query reads it: the real one.
package unnamed;

import androidx.room.RoomDatabase;

public final class QueryDatabase {
    public final RoomDatabase database;

    public QueryDatabase(RoomDatabase database) {
        this.database = database;
    }
}
