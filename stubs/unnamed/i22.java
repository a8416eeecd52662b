// Stands in for Room's InvalidationTracker under an obfuscated name: b validates table names with
// the real tracker's own check (an observer of unknown tables is refused), g makes tracked queries
// over the database.
package unnamed;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;

import java.util.Set;

public final class i22 {
    public final RoomDatabase database;
    public final i22 b;
    public final TrackedQueryFactory g;

    public i22(RoomDatabase database) {
        this.database = database;
        this.b = this;
        this.g = new TrackedQueryFactory(new QueryDatabase(database));
    }

    /** Throws IllegalArgumentException for a name that is no table of the database. */
    public void validateTables(String[] tableNames) {
        InvalidationTracker.Observer probe = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
            }
        };
        InvalidationTracker tracker = database.getInvalidationTracker();
        tracker.addObserver(probe);
        tracker.removeObserver(probe);
    }
}
