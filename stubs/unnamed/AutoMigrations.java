// Stands in for the generated database's form of Room's createAutoMigrations (a raw map of specs);
// public, so MobileDb's users outside package unnamed can see BaseDatabase's supertypes.
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

public interface AutoMigrations {
    List createAutoMigrations(LinkedHashMap autoMigrationSpecs);
}
