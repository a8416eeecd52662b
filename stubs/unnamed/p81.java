// Stands in for androidx.room.RoomOpenDelegate under a renamed name: takes Room's calls with the
// real connection and hands them to the tv3/qu3 forms the generated delegate declares.
package unnamed;

import androidx.sqlite.SQLiteConnection;

public abstract class p81 extends OpenDelegate {
    public p81(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void createAllTables(tv3 connection);

    public abstract void dropAllTables(tv3 connection);

    public abstract void onCreate(tv3 connection);

    public abstract void onOpen(tv3 connection);

    public abstract void onPreMigrate(tv3 connection);

    public abstract void onPostMigrate(tv3 connection);

    public abstract qu3 onValidateSchema(tv3 connection);

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        createAllTables(new tv3(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        dropAllTables(new tv3(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        onCreate(new tv3(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onOpen(new tv3(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        onPreMigrate(new tv3(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onPostMigrate(new tv3(connection));
    }

    @Override
    public final ValidationResult onValidateSchema(SQLiteConnection connection) {
        qu3 result = onValidateSchema(new tv3(connection));
        return new ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
