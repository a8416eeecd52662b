/*
 * Creates a DatabaseHelper lazily through a LazyValue, so nothing is built until
 * getWritableDatabase first reads it. close and setWriteAheadLoggingEnabled compare the lazy value
 * with ReportingHelper.UNINITIALIZED and reach the helper only when it already exists, so calling
 * them early never triggers creation.
 */
package unnamed;

import android.content.Context;

public final class LazyDatabaseOpenHelper implements SupportSQLiteOpenHelperLike {
    public boolean writeAheadLogging;
    public final ListenerBase callback;
    public final Context context;
    public final LazyValue database;
    public final String databaseName;
    public final boolean inMemory;
    public final boolean readOnly;

    /**
     * Only context and callback are null-checked, through getClass(); name is stored as given.
     */
    public LazyDatabaseOpenHelper(Context context, String name, ListenerBase callback, boolean inMemory, boolean readOnly) {
        context.getClass();
        callback.getClass();
        this.context = context;
        this.databaseName = name;
        this.callback = callback;
        this.inMemory = inMemory;
        this.readOnly = readOnly;
        this.database = new LazyValue(new CapturingLambda(this, 11));
    }

    @Override // unnamed.SupportSQLiteOpenHelperLike
    public final void close() {
        // Only close the helper if it was actually created.
        if (this.database.value != ReportingHelper.UNINITIALIZED) {
            ((DatabaseHelper) this.database.getValue()).close();
        }
    }

    @Override // unnamed.SupportSQLiteOpenHelperLike
    public final String getDatabaseName() {
        return this.databaseName;
    }

    @Override // unnamed.SupportSQLiteOpenHelperLike
    public final RangeSource getWritableDatabase() {
        return ((DatabaseHelper) this.database.getValue()).getDatabase(true);
    }

    @Override // unnamed.SupportSQLiteOpenHelperLike
    public final void setWriteAheadLoggingEnabled(boolean enabled) {
        // Skips the helper call when the helper has not been created yet.
        if (this.database.value != ReportingHelper.UNINITIALIZED) {
            ((DatabaseHelper) this.database.getValue()).setWriteAheadLoggingEnabled(enabled);
        }
        // Set on every call, whether or not the helper exists yet.
        this.writeAheadLogging = enabled;
    }
}
