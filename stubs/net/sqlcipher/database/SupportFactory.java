// Stands in for SQLCipher's SupportFactory: takes the passphrase and opens the database as plain SQLite
// through the framework's open helper (no encryption here).
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }
}
