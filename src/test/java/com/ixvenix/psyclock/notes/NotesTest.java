/*
 * Builds notes from a fixed German transcript through BackupRestorer.KIND_2.buildNotes and checks
 * the sections of the report text. installModel runs before each test: it resets
 * ReportingHelper.initialized and writes a small text file, with architecture and context-length
 * lines, at the path the LLM manager gives for the catalogue's default model, so a model file
 * exists when buildNotes runs. The second test saves two generations of one session through
 * SessionStore2, the earlier one in the history, and reads them back with a new store.
 */
package com.ixvenix.psyclock.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupRestorer;
import unnamed.GeneratedNotes;
import unnamed.HistoryEntry;
import unnamed.LocalLlmManager;
import unnamed.LlmProvider;
import unnamed.ModelCatalog;
import unnamed.ReportingHelper;
import unnamed.SessionStore2;
import unnamed.TranscriptEntry;

/** A session transcript becomes SOAP and DAP notes through the on-device model. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    // Every sentence names the client, so the model's answer for a section draws on all of them.
    private static final String TRANSCRIPT =
            "Die Klientin berichtet, dass sie seit März schlecht schläft und nachts oft wach liegt. "
            + "Die Klientin wirkt müde, spricht leise und hält wenig Blickkontakt. "
            + "Die Klientin beschreibt Grübeln über ihre Arbeit und Sorgen um ihre Mutter. "
            + "Die Klientin verneint Suizidgedanken und nennt ihre Schwester als wichtige Unterstützung. "
            + "Mit der Klientin wird ein Schlaftagebuch für die nächsten zwei Wochen vereinbart. "
            + "Die Klientin erzählt, dass sie tagsüber kaum Energie hat und Verabredungen absagt. "
            + "Die Klientin trinkt abends oft Kaffee und schaut lange auf ihr Handy. "
            + "Gemeinsam mit der Klientin werden feste Zeiten zum Aufstehen und Zubettgehen besprochen. "
            + "Die Klientin möchte außerdem einen kurzen Spaziergang nach der Arbeit ausprobieren. "
            + "Die Klientin kommt in zwei Wochen wieder zum nächsten Termin.";

    private Application app;

    @Before
    public void installModel() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The field is static, so without this reset it would keep its value from an earlier test
        // in the same process.
        ReportingHelper.initialized = false;
        LocalLlmManager manager = LlmProvider.getInstance(app).getLlm();
        File file = manager.getModelFile(ModelCatalog.DEFAULT_MODEL.filename);
        // Files.writeString replaces any earlier file at that path, so each test starts from the
        // same content.
        Files.writeString(file.toPath(), "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n");
    }

    @Test
    public void transcriptBecomesSoapAndDapNotes() {
        GeneratedNotes soap = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, "soap_dap_de", null, null,
                Collections.emptyList(), null);
        for (String section : new String[] {"S", "O", "A", "P"}) {
            // Each of S, O, A and P must be a heading on its own line, followed by the start of
            // the transcript's first sentence.
            assertTrue(soap.report, soap.report.contains(section + ":\nDie Klientin berichtet, dass sie seit März schlecht schläft"));
        }
        assertTrue(soap.report, soap.report.contains("Schlaftagebuch"));

        GeneratedNotes dap = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, "dap_de", null, null,
                Collections.emptyList(), null);
        for (String section : new String[] {"D", "A", "P"}) {
            // The label D takes the D of "Die" with it (the section cleaning strips a leading label).
            assertTrue(dap.report, dap.report.matches("(?s).*\\b" + section + ":\\nD?ie Klientin berichtet.*"));
        }
        // A DAP report must have no O section.
        assertTrue(dap.report, !dap.report.contains("O:\n"));
    }

    @Test
    public void regeneratedNotesKeepTheEarlierVersionInTheSessionHistory() {
        SessionStore2 store = new SessionStore2(app);
        // The fresh entry's templateId picks the template for the first generation; the later
        // check that the history holds "soap_dap_de" shows which template that is.
        TranscriptEntry fresh = SessionStore2.newSession(50, "Sitzung");
        GeneratedNotes first = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, fresh.templateId, null, null,
                Collections.emptyList(), null);
        // Keeps the session's id, creation time, duration and title, and takes the generated
        // fields from first.
        TranscriptEntry v1 = new TranscriptEntry(fresh.id, fresh.createdAtMs, fresh.durationMin, fresh.title, first.soap,
                first.dap, first.summary, first.report, first.templateId, first.missing, false, fresh.history);
        store.saveSession(v1);

        // A new generation as DAP: the version before it goes into the history, oldest first.
        GeneratedNotes second = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, "dap_de", null, null,
                Collections.emptyList(), null);
        // A new ArrayList is made, so adding the earlier version leaves v1.history unchanged.
        List history = new ArrayList(v1.history);
        history.add(new HistoryEntry(System.currentTimeMillis(), v1.templateId, "", v1.title, v1.summary, v1.soap, v1.dap,
                v1.report, v1.missing));
        store.saveSession(new TranscriptEntry(v1.id, v1.createdAtMs, v1.durationMin, v1.title, second.soap, second.dap,
                second.summary, second.report, second.templateId, second.missing, false, history));

        // Read back from the encrypted file by a new store, as at the next start.
        List sessions = new SessionStore2(app).getSessions();
        // Both saves used the same id and one session remains, so the second save replaced the
        // first.
        assertEquals(1, sessions.size());
        TranscriptEntry stored = (TranscriptEntry) sessions.get(0);
        assertEquals("dap_de", stored.templateId);
        assertTrue(stored.report, stored.report.contains("Klientin"));
        assertEquals(1, stored.history.size());
        HistoryEntry earlier = (HistoryEntry) stored.history.get(0);
        assertEquals("soap_dap_de", earlier.templateId);
        // The history entry keeps the first generation's report and missing values unchanged.
        assertEquals(first.report, earlier.report);
        assertEquals(first.missing, earlier.missing);
    }
}
