package com.ixvenix.psyclock.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppLock;
import unnamed.BackupRestorer;
import unnamed.HistoryEntry;
import unnamed.LlmProvider;
import unnamed.LocalLlmManager;
import unnamed.ModelCatalog;
import unnamed.ReportingHelper;
import unnamed.SessionStore2;
import unnamed.TranscriptDatabase;
import unnamed.TranscriptEntry;

/** The sessions page lists the stored sessions; an opened session shows its transcript, writes notes from it and exports them. */
@RunWith(RobolectricTestRunner.class)
public class SessionScreenTest {
    private static final String TRANSCRIPT =
            "Die Klientin berichtet, dass sie seit März schlecht schläft und nachts oft wach liegt. "
            + "Die Klientin wirkt müde und hält wenig Blickkontakt. "
            + "Mit der Klientin wird ein Schlaftagebuch vereinbart; Rückfragen an anna.muster@example.org.";

    private Application app;

    @Before
    public void storeTwoSessionsAndAModel() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots of an earlier test's cache folder for the process: forget them.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        WorkManagerStart.start(app);
        AppLock.lockRequested.setValue(false);
        ReportingHelper.initialized = false;
        LocalLlmManager manager = LlmProvider.getInstance(app).getLlm();
        File file = manager.getModelFile(ModelCatalog.DEFAULT_MODEL.filename);
        Files.writeString(file.toPath(), "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n");
        // As a saved transcript is kept: its text until its expiry, its session in the session list.
        long expiry = System.currentTimeMillis() + 3_600_000L;
        new TranscriptDatabase(app).store(expiry, "s-sleep", TRANSCRIPT);
        BackupRestorer.syncTranscript(app, "s-sleep", "Schlaf");
        new TranscriptDatabase(app).store(expiry, "s-work", "Der Klient spricht über seine Arbeit.");
        BackupRestorer.syncTranscript(app, "s-work", "Arbeit");
    }

    private static List<String> screen(ActivityController<MainActivity> controller) {
        shadowOf(Looper.getMainLooper()).idle();
        return MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    private static void press(ActivityController<MainActivity> controller, String label) {
        screen(controller);
        MainScreenTest.button(controller.get().findViewById(android.R.id.content), label).performClick();
    }

    /** Idles the main looper until a text on the screen contains part (the notes are written off it). */
    private static String await(ActivityController<MainActivity> controller, String part) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            for (String text : screen(controller)) {
                if (text.contains(part)) {
                    return text;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("never shown: " + part + " in " + screen(controller));
    }

    /** Idles the main looper until the notes show heading on a line of its own, and gives the line under it. */
    private static String underHeading(ActivityController<MainActivity> controller, String heading) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            List<String> shown = screen(controller);
            int at = shown.indexOf(heading);
            if (at >= 0 && at + 1 < shown.size()) {
                return shown.get(at + 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("never shown: " + heading + " in " + screen(controller));
    }

    @Test
    public void sessionsPageOpensASessionThatWritesNotesKeepsVersionsAndExports() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        press(controller, "Sessions");
        List<String> page = screen(controller);
        // Each session is a button labelled with its title and date.
        assertTrue(page.toString(), page.stream().filter(t -> t.startsWith("Schlaf ") || t.startsWith("Arbeit ")).count() == 2);

        View content = controller.get().findViewById(android.R.id.content);
        for (String text : screen(controller)) {
            if (text.startsWith("Schlaf ")) {
                MainScreenTest.button(content, text).performClick();
            }
        }
        await(controller, "seit März schlecht schläft");

        press(controller, "Generate");
        press(controller, "Write notes");
        for (String section : new String[] {"S:", "O:", "A:", "P:"}) {
            assertTrue(section, underHeading(controller, section).contains("Klientin"));
        }

        // Written again as DAP notes: the SOAP notes become the one earlier version.
        press(controller, "Note type");
        press(controller, "soap_de");
        press(controller, "dap_de");
        press(controller, "Write notes");
        assertTrue(underHeading(controller, "D:").contains("Klientin"));
        assertEquals(1, stored().history.size());

        // Restoring that version brings the SOAP notes back and keeps the DAP notes as the version.
        for (String text : screen(controller)) {
            if (text.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d  •  soap_de")) {
                press(controller, text);
            }
        }
        press(controller, "Restore");
        await(controller, "The version is restored as a draft.");
        underHeading(controller, "S:");
        assertEquals("soap_de", stored().templateId);
        assertEquals("dap_de", ((HistoryEntry) stored().history.get(0)).templateId);

        // Exported as text with e-mail addresses redacted.
        press(controller, "Export");
        screen(controller);
        CheckBox emails = checkBox(controller.get().findViewById(android.R.id.content), "Redact e-mail addresses");
        emails.setChecked(true);
        press(controller, "Write file");
        String exported = await(controller, "Exported: ").substring("Exported: ".length());
        String text = new String(Files.readAllBytes(new File(new File(app.getCacheDir(), "exports"), exported).toPath()),
                StandardCharsets.UTF_8);
        assertTrue(text, text.contains("S: ") && text.contains("[REDACTED_EMAIL]"));
        assertTrue(text, !text.contains("anna.muster@example.org"));

        // Back on the sessions page, the second session opens with its own transcript.
        press(controller, "Back");
        for (String label : screen(controller)) {
            if (label.startsWith("Arbeit ")) {
                press(controller, label);
            }
        }
        await(controller, "spricht über seine Arbeit");
        assertTrue(!screen(controller).toString().contains("schlecht schläft"));
        // A request (as a notification sends) to open the first session while the second is shown shows the first.
        controller.newIntent(new Intent("com.ixvenix.psyclock.action.OPEN_SESSION_DETAIL")
                .putExtra("com.ixvenix.psyclock.extra.SESSION_ID", "s-sleep"));
        await(controller, "seit März schlecht schläft");
    }

    private static CheckBox checkBox(View view, String label) {
        if (view instanceof CheckBox && ((CheckBox) view).getText().toString().equals(label)) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = checkBox(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TranscriptEntry stored() {
        return (TranscriptEntry) new SessionStore2(app).getSessions().stream()
                .filter(s -> ((TranscriptEntry) s).id.equals("s-sleep")).findFirst().get();
    }
}
