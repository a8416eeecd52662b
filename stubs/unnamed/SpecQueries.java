// Stands in for WorkManager's WorkSpecDao: the work database its queries run on.
package unnamed;

import androidx.room.RoomDatabase;

public final class SpecQueries {
    public final RoomDatabase database;

    public SpecQueries(RoomDatabase database) {
        this.database = database;
    }
}
