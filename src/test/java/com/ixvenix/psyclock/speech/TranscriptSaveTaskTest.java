/*
 * Exercises TranscriptSaveTask against the app's Room database under Robolectric. Helpers create
 * clients and session notes through the DAO and ClientRepository and bridge each suspend call
 * through runBlocking. The tests then check the saved note, the encrypted copy kept under
 * files/transcripts, the session list in SessionStore2, the cleared form state and the merge
 * toast. close must run after each test so the next one reopens a fresh database singleton.
 */
package com.ixvenix.psyclock.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.ixvenix.psyclock.mobile.data.db.MobileDb;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import unnamed.ClientRepository;
import unnamed.ContentNodeSource;
import unnamed.SecurePreferencesOpener;
import unnamed.SessionNote;
import unnamed.SessionNoteRepository;
import unnamed.SessionStore2;
import unnamed.TranscriptCodec;
import unnamed.TranscriptEntry;
import unnamed.TranscriptSaveTask;

/** Transcription: a recognized transcript saved into a client's session note. */
@RunWith(RobolectricTestRunner.class)
public class TranscriptSaveTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One database is shared by the repositories, DAOs and task below; close() below releases it.
     */
    private final MobileDb db = MobileDb.Companion.getInstance(app);
    private final ClientRepository clients =
            new ClientRepository(db.clientDao(), app, new SessionNoteRepository(db.sessionNoteDao()));
    /**
     * The form's name field starts at "Form" so the merge test can see it cleared to "".
     */
    private final MutableState<String> name = SnapshotStateKt.mutableStateOf("Form");

    @After
    public void close() {
        db.close();
        // Nulling the singleton makes the next getInstance build a new database instead of
        // returning a closed one.
        MobileDb.instance = null;
    }

    /**
     * Hands runBlocking's continuation to a Kotlin suspend call and returns its result. The
     * continuation cast is unchecked.
     */
    private static Object await(Function1<kotlin.coroutines.Continuation<Object>, Object> call) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> call.invoke((kotlin.coroutines.Continuation<Object>) continuation));
    }

    private long client(String clientName) throws InterruptedException {
        // Keeps only the digits of the result's string form, so a result printing as "Id(42)"
        // parses to 42.
        return Long.parseLong(await(c -> clients.createClient(clientName, "", null, c)).toString().replaceAll("[^0-9]", ""));
    }

    private long note(long clientId) throws InterruptedException {
        // The insert returns the new row id, boxed as Long.
        return (Long) await(c -> db.sessionNoteDao().insert(clientId, "Neu", "", 1L, c));
    }

    /**
     * The two ids mean different things per test: note id and client id for saveTranscript, target
     * and source client for mergeClients. The other three states are fixed fillers.
     */
    private TranscriptSaveTask task(long first, long second) {
        return new TranscriptSaveTask(new ContentNodeSource(clients), first, second, clients,
                SnapshotStateKt.mutableStateOf("a"), name, SnapshotStateKt.mutableStateOf("b"), SnapshotStateKt.mutableStateOf("c"));
    }

    private SessionNote find(long id) throws InterruptedException {
        return (SessionNote) await(c -> db.sessionNoteDao().findById(id, c));
    }

    @Test
    public void savesTranscriptAsSessionNoteKeptEncryptedAndInSessionList() throws Exception {
        long clientId = client("Anna");
        long noteId = note(clientId);
        String transcript = "heute ging es um den Schlaf";

        // saveTranscript reports how many note rows it updated.
        Object updated = await(c -> task(noteId, clientId).saveTranscript(app, "Sitzung 1", transcript, "rec-1", "aufnahme.wav", c));

        assertEquals(1, updated);
        SessionNote saved = find(noteId);
        assertEquals(clientId, saved.getClientId());
        assertEquals("Sitzung 1", saved.getTitle());
        // The stored transcript field mentions the audio file name and still decodes back to the
        // plain text.
        assertTrue(saved.getTranscript().contains("aufnahme.wav"));
        assertEquals(transcript, TranscriptCodec.decode(app, saved.getTranscript()));
        // kept until it expires, encrypted
        byte[] kept = Files.readAllBytes(new File(app.getFilesDir(), "transcripts/rec-1.json").toPath());
        // Reading the bytes as ISO-8859-1 maps each byte to one character, so the plain word would
        // appear if the file were not encrypted.
        assertFalse(new String(kept, StandardCharsets.ISO_8859_1).contains("Schlaf"));
        // The saved recording must show up first in the session list, under its recording id and
        // title.
        TranscriptEntry session = (TranscriptEntry) new SessionStore2(app).getSessions().get(0);
        assertEquals("rec-1", session.id);
        assertEquals("Sitzung 1", session.title);
    }

    @Test
    public void storingOffDeletesKeptCopyAndAnotherClientsNoteStaysUntouched() throws Exception {
        long clientId = client("Anna");
        long otherClient = client("Ben");
        long noteId = note(clientId);
        await(c -> task(noteId, clientId).saveTranscript(app, "Sitzung 1", "erstes", "rec-2", "a.wav", c));
        File kept = new File(app.getFilesDir(), "transcripts/rec-2.json");
        assertTrue(kept.exists());
        // Turns transcript storage off in the same settings file that the model choice uses.
        SecurePreferencesOpener.open(app, app, "psyclock_asr_settings").edit().putBoolean("store_transcript", false).commit();

        // Same note id but another client: no row matches, so the note keeps its first title and
        // text. With storage off, the kept copy for rec-2 is deleted.
        Object updated = await(c -> task(noteId, otherClient).saveTranscript(app, "Fremd", "zweites", "rec-2", "b.wav", c));

        assertFalse(kept.exists());
        assertEquals(0, updated);
        assertEquals("Sitzung 1", find(noteId).getTitle());
        assertEquals("erstes", TranscriptCodec.decode(app, find(noteId).getTranscript()));
    }

    @Test
    public void mergeMovesNotesDeletesSourceAndClearsForm() throws Exception {
        long target = client("Anna");
        long source = client("Anna B");
        long noteId = note(source);

        // Merging moves the source client's notes to the target, deletes the source, clears the
        // form's name and shows a success toast.
        await(c -> task(target, source).mergeClients(c));

        assertEquals(target, find(noteId).getClientId());
        assertNull(await(c -> db.clientDao().findById(source, c)));
        assertEquals("", name.getValue());
        assertEquals(app.getString(com.ixvenix.psyclock.R.string.client_merge_success), ShadowToast.getTextOfLatestToast());
    }
}
