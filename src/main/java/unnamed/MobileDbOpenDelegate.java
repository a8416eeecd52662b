/*
 * MobileDb's open delegate under the name MobileDb_Impl uses: hands each of Room's calls on to
 * MobileDbOpenHelperDelegate, which holds the schema.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import com.ixvenix.psyclock.mobile.data.db.MobileDb_Impl;

/**
 * Forwards every Room open callback (table creation and dropping, create, open, migration hooks
 * and schema validation) to the wrapped MobileDbOpenHelperDelegate, and reads the schema version
 * and identity hashes for the superclass from that same delegate.
 */
public final class MobileDbOpenDelegate extends OpenDelegate {
    public final MobileDbOpenHelperDelegate delegate;

    public MobileDbOpenDelegate(MobileDb_Impl database) {
        this(new MobileDbOpenHelperDelegate(database));
    }

    /**
     * Takes a ready delegate because Java must call super first, so the version and both hashes
     * can be read from the delegate before the field is set.
     */
    private MobileDbOpenDelegate(MobileDbOpenHelperDelegate delegate) {
        super(delegate.getVersion(), delegate.getIdentityHash(), delegate.getLegacyIdentityHash());
        this.delegate = delegate;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        delegate.createAllTables(connection);
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        delegate.dropAllTables(connection);
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
        delegate.onCreate(connection);
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        delegate.onOpen(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        delegate.onPreMigrate(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
        delegate.onPostMigrate(connection);
    }

    /**
     * The delegate's validation result is returned unchanged, so it alone decides whether the
     * schema matches.
     */
    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        return delegate.onValidateSchema(connection);
    }
}
