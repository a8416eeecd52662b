/*
 * Exercises MobileDb through its singleton and the repositories built on its DAOs. await turns a
 * Kotlin suspend call into a blocking one by running it inside runBlocking, and sql writes rows
 * straight through the open helper, so the repositories read data they did not insert. close shuts
 * the database and clears MobileDb.instance after every test. The key test checks that the
 * passphrase saved at the first open is reused after a reopen.
 */
package com.ixvenix.psyclock.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Base64;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.ClientRecord;
import unnamed.ClientRepository;
import unnamed.ReportRecord;
import unnamed.SecurePreferencesOpener;
import unnamed.SessionNote;
import unnamed.SessionNoteRepository;
import unnamed.TypedHolder;

/** The phone's database under the repositories that desktop sync and the screens read. */
@RunWith(RobolectricTestRunner.class)
public class MobileDbTest {
    private final MobileDb db = MobileDb.Companion.getInstance(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
        MobileDb.instance = null;
    }

    private static Object await(Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws InterruptedException {
        // The lambda passes runBlocking's continuation to call, so a suspend function such as
        // FlowKt.first or a repository method runs to completion on the test thread and its result
        // comes back as an Object.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
    }

    private void sql(String statement, Object... args) {
        // execSQL binds args into the statement's placeholders. The helper is writable, so inserts
        // and deletes go straight to the tables.
        db.getOpenHelper().getWritableDatabase().execSQL(statement, args);
    }

    @Test
    public void theDatabaseKeyIsMadeAtTheFirstOpenAndKeptForTheNext() {
        Application app = RuntimeEnvironment.getApplication();
        // Opening the writable database comes first, so the key the next line reads has been made
        // by then.
        db.getOpenHelper().getWritableDatabase();
        String key = SecurePreferencesOpener.open(app, app, "psyclock_db_key").getString("passphrase_bytes", null);
        // The stored value is Base64 with no line breaks and must decode to exactly 32 bytes.
        assertEquals(32, Base64.decode(key, Base64.NO_WRAP).length);
        db.close();
        // Clearing the singleton makes getInstance build and open a second instance, which must
        // reuse the saved key rather than write a new one.
        MobileDb.instance = null;
        MobileDb.Companion.getInstance(app).getOpenHelper().getWritableDatabase();
        assertEquals(key, SecurePreferencesOpener.open(app, app, "psyclock_db_key").getString("passphrase_bytes", null));
        MobileDb.instance.close();
    }

    @Test
    public void clientsReportsAndNotesGoThroughTheDatabase() throws Exception {
        sql("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, '', '', 0, 0)", "Ben");
        sql("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, '', '', 0, 0)", "anna");
        sql("INSERT INTO session_notes (clientId, title, body, createdAtUtcMs) VALUES (1, 'Session', 'said hello', 7)");
        ClientRepository clients = new ClientRepository(db.clientDao());
        // The expected order is anna (id 2) before Ben (id 1): the list is sorted by name ignoring
        // case, not by id. A case-sensitive order would put "Ben" first.
        assertEquals(List.of(new ClientRecord(2, "anna"), new ClientRecord(1, "Ben")), await(c -> FlowKt.first(clients.clients(), c)));

        TypedHolder reports = new TypedHolder(db.reportRunDao());
        long older = (Long) await(c -> reports.save(1, "soap", "Older", "text 1", 1, 100L, c));
        long newer = (Long) await(c -> reports.save(1, "dap", "Newer", "text 2", 2, 200L, c));
        List<ReportRecord> stored = (List<ReportRecord>) await(c -> FlowKt.first(reports.reportsForClient(1), c));
        // Reports list newest first: the one saved with 2 and 200L comes before the one saved with
        // 1 and 100L.
        assertEquals(List.of(newer, older), List.of(stored.get(0).id, stored.get(1).id));
        assertEquals("dap Newer text 2", stored.get(0).type + " " + stored.get(0).title + " " + stored.get(0).rawContent);
        await(c -> reports.delete(newer, c));
        // After the newer report is deleted, one report remains for client 1.
        assertEquals(1, ((List<?>) await(c -> FlowKt.first(reports.reportsForClient(1), c))).size());

        SessionNoteRepository notes = new SessionNoteRepository(db.sessionNoteDao());
        await(c -> notes.update(1, "Renamed", "new text", c));
        // The update changes the title and body but keeps clientId 1 and createdAtUtcMs 7 from the
        // inserted row.
        assertEquals(new SessionNote(1, 1, "Renamed", "new text", 7), await(c -> notes.find(1, c)));

        // Foreign keys are on: removing a client removes its reports and notes.
        sql("DELETE FROM clients WHERE id = ?", 1L);
        assertEquals(0, ((List<?>) await(c -> FlowKt.first(reports.reportsForClient(1), c))).size());
        // find gives null once the note's row has gone with its client.
        assertNull(await(c -> notes.find(1, c)));
    }
}
