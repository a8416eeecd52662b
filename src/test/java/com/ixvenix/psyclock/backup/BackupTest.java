/*
 * Tests the encrypted backup coroutine against the phone's Room database and the timer settings.
 * An export writes a file that holds ciphertext and not the plain row data. An import with the
 * same passphrase, even with spaces around it, restores deleted rows and the changed setting. A
 * wrong passphrase, a too-short passphrase, a foreign format and a non-JSON file are each refused,
 * and the existing row is left in place. After each test the database singleton is closed and
 * cleared, so the next test opens a new one.
 */
package com.ixvenix.psyclock.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupRestoreCoroutine;
import unnamed.BoxedResult;
import unnamed.FailureResult;
import unnamed.TimerSettings;

/** Backup: encrypted export and import of the database and settings with a passphrase. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    /**
     * The same passphrase serves both directions. The import in the first test pads it with spaces
     * to show that they are ignored.
     */
    private static final String PASS = "river stone 42";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The backup file lives in the app's files directory, and its file Uri is what the coroutine
     * reads and writes.
     */
    private final File file = new File(app.getFilesDir(), "backup.json");
    private final Uri uri = Uri.fromFile(file);

    /**
     * Closing the database and nulling the instance makes getInstance build a fresh database for
     * the next test.
     */
    @After
    public void close() {
        MobileDb.Companion.getInstance(app).close();
        MobileDb.instance = null;
    }

    // Runs the export (branch 0) or import (1) coroutine as the backup screen does; null on success.
    private Throwable run(String passphrase, int branch) {
        // invokeSuspend is called directly, and its result is read as a BoxedResult at once. A
        // FailureResult yields its exception, and any other value counts as success.
        Object outcome = ((BoxedResult) new BackupRestoreCoroutine(passphrase, app, uri, null, branch)
                .invokeSuspend(kotlin.Unit.INSTANCE)).value;
        return outcome instanceof FailureResult ? ((FailureResult) outcome).exception : null;
    }

    private void sql(String statement, Object... args) {
        // Runs raw SQL on Room's writable database, bypassing the DAOs so that rows can be set up
        // or wiped directly.
        MobileDb.Companion.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(statement, args);
    }

    /**
     * Returns the client names sorted, each followed by ';'. For example, one client named Anna B
     * gives "Anna B;".
     */
    private String clientNames() {
        StringBuilder names = new StringBuilder();
        try (Cursor c = MobileDb.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
                .query("SELECT name FROM clients ORDER BY name")) {
            while (c.moveToNext()) names.append(c.getString(0)).append(';');
        }
        return names.toString();
    }

    // The import reloads the report type registry after restoring the settings (ReportTypeRegistry).
    @Test
    public void exportWipeAndImportBringRowsAndSettingsBack() throws Exception {
        sql("INSERT INTO clients(name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, ?, ?, ?, ?)", "Anna B", "", "", 1L, 1L);
        TimerSettings.setDefaultRecordingMinutes(app, 42);
        assertEquals(null, run(PASS, 0));
        String written = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The file must name ciphertextB64 and must not contain "Anna B", showing that the client
        // row is written only in encrypted form.
        assertTrue(written.contains("ciphertextB64") && !written.contains("Anna B"));

        sql("DELETE FROM clients");
        // The setting is changed to 7 so that getting 42 back proves the import restored it.
        TimerSettings.setDefaultRecordingMinutes(app, 7);
        // Branch 1 is the import. Spaces around the passphrase still decrypt the file.
        assertEquals(null, run(" " + PASS + " ", 1));
        assertEquals("Anna B;", clientNames());
        assertEquals(42, TimerSettings.defaultRecordingMinutes.getValue());
    }

    @Test
    public void wrongPassphraseAndForeignFileAreRefusedAndChangeNothing() throws Exception {
        sql("INSERT INTO clients(name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, ?, ?, ?, ?)", "Kept", "", "", 1L, 1L);
        assertEquals(null, run(PASS, 0));
        // A different passphrase fails the authentication tag check on decryption. A passphrase as
        // short as "short" is refused on export with IllegalArgumentException.
        assertTrue(run("other stone 42", 1) instanceof javax.crypto.AEADBadTagException);
        assertTrue(run("short", 0) instanceof IllegalArgumentException);

        // Valid JSON with a different format value must be refused, as must a file that is not
        // JSON at all.
        Files.write(file.toPath(), "{\"format\":\"other\",\"schemaVersion\":1}".getBytes(StandardCharsets.UTF_8));
        assertTrue(run(PASS, 1) != null);
        Files.write(file.toPath(), "not json".getBytes(StandardCharsets.UTF_8));
        assertTrue(run(PASS, 1) != null);
        // After all the refused imports the one row is still there, so a failed import changed
        // nothing.
        assertEquals("Kept;", clientNames());
    }
}
