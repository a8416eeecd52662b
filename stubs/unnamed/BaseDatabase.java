// Stands in for androidx.room.RoomDatabase under the name MobileDb extends: the real one, taking the
// generated database's hooks in the forms MobileDb_Impl declares them.
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.reflect.KClass;

public abstract class BaseDatabase extends RoomDatabase implements AutoMigrations {

    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        return ((AutoMigrations) this).createAutoMigrations(new LinkedHashMap(autoMigrationSpecs));
    }

    @Override
    public void clearAllTables() {
        performClear(true, getInvalidationTracker().getTableNames$room_runtime_release());
    }

    /** RoomDatabase.internalInitInvalidationTracker, called by the open delegate's onOpen. */
    public final void s(tv3 connection) {
        internalInitInvalidationTracker(connection.connection);
    }
}
