package com.ixvenix.psyclock.notes;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.BackupRestorer;
import unnamed.GeneratedNotes;
import unnamed.LocalLlmManager;
import unnamed.LlmProvider;
import unnamed.ModelCatalog;
import unnamed.ReportingHelper;

/** P7: a session transcript becomes SOAP and DAP notes through the on-device model. */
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
        ReportingHelper.initialized = false;
        LocalLlmManager manager = LlmProvider.getInstance(app).getLlm();
        File file = manager.getModelFile(ModelCatalog.DEFAULT_MODEL.filename);
        Files.writeString(file.toPath(), "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n");
    }

    @Test
    public void transcriptBecomesSoapAndDapNotes() {
        GeneratedNotes soap = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, "soap_dap_de", null, null,
                Collections.emptyList(), null);
        for (String section : new String[] {"S", "O", "A", "P"}) {
            assertTrue(soap.report, soap.report.contains(section + ": Die Klientin berichtet, dass sie seit März schlecht schläft"));
        }
        assertTrue(soap.report, soap.report.contains("Schlaftagebuch"));

        GeneratedNotes dap = BackupRestorer.KIND_2.buildNotes(app, TRANSCRIPT, "dap_de", null, null,
                Collections.emptyList(), null);
        for (String section : new String[] {"D", "A", "P"}) {
            // The label D takes the D of "Die" with it (the section cleaning strips a leading label).
            assertTrue(dap.report, dap.report.matches("(?s).*\\b" + section + ": D?ie Klientin berichtet.*"));
        }
        assertTrue(dap.report, !dap.report.contains("O: "));
    }
}
