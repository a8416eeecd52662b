// Stands in for Room's InvalidationTracker under an obfuscated name: b validates table names
// against the database, g makes tracked queries over it.
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

public final class i22 {
    public final RoomDatabase database;
    public final i22 b;
    public final TrackedQueryFactory g;

    public i22(RoomDatabase database) {
        this.database = database;
        this.b = this;
        this.g = new TrackedQueryFactory(new QueryDatabase(database));
    }

    /** Throws for a name that is no table of the database. */
    public void validateTables(String[] tableNames) {
        for (String name : tableNames) {
            try (Cursor cursor = database.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ? COLLATE NOCASE", new Object[]{name})) {
                if (!cursor.moveToFirst()) {
                    throw new IllegalArgumentException("There is no table with name " + name);
                }
            }
        }
    }
}
