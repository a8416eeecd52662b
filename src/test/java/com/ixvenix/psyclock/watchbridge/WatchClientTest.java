/*
 * Checks how WatchSessionManager.resolveClientId picks the client for a watch recording, against
 * the app's real database under Robolectric. With no clients it creates one, then it honours a
 * stored selected-client id, and when that id matches no row it falls back to the first client.
 * The steps share one test because each relies on the rows the step before left behind.
 */
package com.ixvenix.psyclock.watchbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SecurePreferencesOpener;
import unnamed.WatchSessionManager;

/** Which client a watch recording is filed under: the selected one, else the first, else a new one. */
@RunWith(RobolectricTestRunner.class)
public class WatchClientTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordingGoesToSelectedThenFirstThenNewClient() {
        // The writable database of the same MobileDb instance the app uses, so rows inserted here
        // are the ones resolveClientId reads.
        SupportSQLiteDatabase db = MobileDb.Companion.getInstance(app).getOpenHelper().getWritableDatabase();

        long created = WatchSessionManager.Companion.resolveClientId(app, 0L);
        try (Cursor c = db.query("SELECT name FROM clients WHERE id = ?", new Object[] {created})) {
            assertTrue(c.moveToFirst());
            assertTrue(c.getString(0).startsWith("Smartwatch 19"));
        }

        // Tags, notes and timestamps are filled only to satisfy the columns; the name is what the
        // lookups use.
        db.execSQL("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, '', '', 0, 0)", new Object[] {"Anna"});
        db.execSQL("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, '', '', 0, 0)", new Object[] {"Bert"});
        long anna = id(db, "Anna");
        long bert = id(db, "Bert");
        // commit() writes synchronously, so the selection is stored before resolveClientId reads
        // it.
        SecurePreferencesOpener.open(app, app, "selected_client_store").edit().putLong("selected_client_id", bert).commit();
        assertEquals(bert, (long) WatchSessionManager.Companion.resolveClientId(app, 0L));

        // A selected client that no longer exists falls through to the first in the list.
        SecurePreferencesOpener.open(app, app, "selected_client_store").edit().putLong("selected_client_id", 999L).commit();
        // Anna is expected even though the Smartwatch client was inserted before her, so this
        // relies on the order of the list resolveClientId takes its first entry from.
        assertEquals(anna, (long) WatchSessionManager.Companion.resolveClientId(app, 0L));
    }

    /**
     * Returns the id of the first row with that name; the result of moveToFirst is ignored, so an
     * unknown name fails at getLong.
     */
    private static long id(SupportSQLiteDatabase db, String name) {
        try (Cursor c = db.query("SELECT id FROM clients WHERE name = ?", new Object[] {name})) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
