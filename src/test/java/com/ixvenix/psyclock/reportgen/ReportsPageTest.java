/*
 * Walks the reports page of MainActivity end to end under Robolectric. The steps are a consent
 * dialog, a run cancelled from its notification, the model download, two drafts, deleting one and
 * exporting the other as text. setUp resets process-wide singletons so the app starts like a fresh
 * install; tearDown closes the database and clears FileProvider roots. Helpers poll the screen
 * texts while idling the main looper, because the database and WorkManager answer on other
 * threads. downloadModel is public and static so that ReferenceContextTest can run the same
 * settings-page download.
 */
package com.ixvenix.psyclock.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.imports.ImportTest;
import com.ixvenix.psyclock.imports.PickedFiles;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import unnamed.AppLock;
import unnamed.MainScreenContent;
import unnamed.ModelCatalog;
import unnamed.ModelDownloader;
import unnamed.ReportTypeRegistry;
import unnamed.ReportingHelper;
import unnamed.SecurePreferencesOpener;

/** The reports page from MainActivity: generate drafts for the client added and selected on the home page, read, delete, export. */
@RunWith(RobolectricTestRunner.class)
public class ReportsPageTest {
    /**
     * Every draft is expected to contain "Schlaf", which occurs in this text.
     */
    private static final String SOURCE = "Anna berichtet seit März über schlechten Schlaf und frühes Erwachen. "
            + "Sie wirkt im Gespräch müde, aber wach und orientiert. "
            + "Wir vereinbaren ein Schlaftagebuch und feste Aufstehzeiten bis zur nächsten Sitzung.";

    private final Application app = RuntimeEnvironment.getApplication();
    private MobileDb db;
    private ActivityController<MainActivity> controller;
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        ReportingHelper.initialized = false;
        // The registry loads once per process; this test's fresh install has no report settings stored.
        ReportTypeRegistry.loaded = false;
        // Nulled so that getInstance opens a database for this test's application.
        MobileDb.instance = null;
        // The language model is per process too (an earlier test's open page may have made it).
        java.lang.reflect.Field llm = unnamed.LlmProvider.class.getDeclaredField("instance");
        llm.setAccessible(true);
        llm.set(null, null);
        unnamed.LlmProvider.getInstance(app);
        WorkManagerStart.start(app);
        AppLock.lockRequested.setValue(false);
        db = MobileDb.Companion.getInstance(app);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        // The server must be running before downloadModel asks it for its URL.
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        db.close();
        MobileDb.instance = null;
        forgetFileProviderRoots();
    }

    // FileProvider keeps each authority's roots for the process, while each test has a new cache folder.
    private static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Reads the content column of every report_runs row for client 1 straight from SQLite, in the
     * order the query returns them.
     */
    private List<String> drafts() {
        List<String> contents = new ArrayList<>();
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT content FROM report_runs WHERE clientId = 1")) {
            while (c.moveToNext()) {
                contents.add(c.getString(0));
            }
        }
        return contents;
    }

    private View content() {
        return controller.get().findViewById(android.R.id.content);
    }

    /** The screen's texts once they satisfy the condition (the store and the work answer in the background). */
    private List<String> screenWhen(Predicate<List<String>> condition) throws InterruptedException {
        // Up to 600 rounds of 50 ms. On timeout it throws with the last texts seen, so a failure
        // shows what the screen held.
        List<String> texts = null;
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = MainScreenTest.texts(content(), new ArrayList<>());
            if (condition.test(texts)) {
                return texts;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("screen never matched: " + texts);
    }

    private void press(String label) {
        assertNotNull(label, MainScreenTest.button(content(), label));
        assertTrue(label, MainScreenTest.button(content(), label).isEnabled());
        MainScreenTest.button(content(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The settings page downloads the language model from this machine (in the llama stand-in's format), loads it and goes back. */
    public static void downloadModel(ActivityController<MainActivity> controller, MockWebServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Points the downloader's base URL at the server's /hf/ path, and commits synchronously so
        // the setting is stored before the page opens.
        SecurePreferencesOpener.open(app, app, "secure_settings").edit()
                .putString(ModelDownloader.LLM_BASE_URL_KEY, server.url("/hf/").toString()).commit();
        byte[] model = "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n".getBytes(StandardCharsets.UTF_8);
        // Exactly one response is queued, so each server serves a single download.
        server.enqueue(new MockResponse().setBody(new Buffer().write(model)));
        MainScreenContent.OPEN_SETTINGS.invoke();
        String file = ModelCatalog.DEFAULT_MODEL.filename;
        ImportTest.shows(controller, "Download " + file);
        // The first edit text gets the lowercase hex SHA-256 of exactly the bytes served. Changing
        // the model body without recomputing this would change what is entered.
        MainScreenTest.views(controller.get().findViewById(android.R.id.content), EditText.class, new ArrayList<>()).get(0)
                .setText(HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(model)));
        ImportTest.press(controller, "Download " + file);
        // Waits for the loaded message before leaving, so callers continue with the model ready.
        ImportTest.shows(controller, "Language model loaded: " + file);
        ImportTest.press(controller, app.getString(R.string.settings_back));
    }

    /** Launches the app, adds client Anna on the home page, imports her session's text and opens the reports page. */
    private void openReportsForAnna() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ImportTest.addClient(controller, "Anna");
        ImportTest.importDocument(controller, "sitzung1.txt", "text/plain", SOURCE.getBytes(StandardCharsets.UTF_8), SOURCE);
        press("Reports");
        // The client list loads in the background, so the page counts as open once the name
        // appears.
        screenWhen(t -> t.contains("Anna"));
    }

    @Test
    public void aClientConsentsInTheDialogThenEachChosenCategoryBecomesADraftThatCanBeReadDeletedAndExported() throws Exception {
        openReportsForAnna();
        press("SOAP-Notiz");
        // Two categories are selected, and two drafts are expected later.
        press("Bericht an den Gutachter (PTV 3)");
        press(app.getString(R.string.reports_generate));
        // Without the client's consent the page asks for it; Not now records nothing and generates nothing.
        screenWhen(t -> t.contains(app.getString(R.string.ai_consent_title)));
        // The dialog's print action is enabled while consent is still pending.
        assertTrue(MainScreenTest.button(content(), app.getString(R.string.ai_consent_print)).isEnabled());
        press(app.getString(R.string.ai_consent_cancel));
        screenWhen(t -> !t.contains(app.getString(R.string.ai_consent_title)));
        // Cancelling the dialog must write no report row.
        assertEquals(0, drafts().size());
        press(app.getString(R.string.reports_generate));
        screenWhen(t -> t.contains(app.getString(R.string.ai_consent_title)));
        press(app.getString(R.string.ai_consent_confirm));
        screenWhen(t -> !t.contains(app.getString(R.string.ai_consent_title)));

        // A run waiting for the language model (none is downloaded yet), cancelled from its progress
        // notification's Cancel, ends in the app's cancelled message.
        shadowOf(app).clearStartedServices();
        press(app.getString(R.string.reports_generate));
        Intent foreground;
        // Polls for the foreground service start, up to 600 rounds, because the worker starts it
        // off the main thread.
        for (int i = 0; (foreground = shadowOf(app).getNextStartedService()) == null; i++) {
            assertTrue("no progress notification", i < 600);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Notification progress = foreground.getParcelableExtra("KEY_NOTIFICATION", Notification.class);
        // The second action is expected to be Cancel; sending it stops the run that is waiting for
        // a model.
        assertEquals(app.getString(R.string.common_cancel), progress.actions[1].title.toString());
        progress.actions[1].actionIntent.send();
        screenWhen(t -> t.contains(app.getString(R.string.reports_generation_cancelled)));
        assertEquals(0, drafts().size());

        downloadModel(controller, server);
        // Back on the reports page, which starts anew, the categories are chosen again.
        screenWhen(t -> t.contains("Anna"));
        press("SOAP-Notiz");
        press("Bericht an den Gutachter (PTV 3)");
        press(app.getString(R.string.reports_generate));
        // Draft titles are the prefix format filled with the category name, so the two titles
        // differ only in the name.
        String soapDraft = app.getString(R.string.reports_draft_title_prefix, "SOAP-Notiz");
        String ptv3Draft = app.getString(R.string.reports_draft_title_prefix, "Bericht an den Gutachter (PTV 3)");
        screenWhen(t -> t.contains(soapDraft) && t.contains(ptv3Draft));
        assertEquals(2, drafts().size());
        for (String draft : drafts()) {
            assertTrue(draft, draft.contains("Schlaf"));
        }

        press(soapDraft);
        // The first row is taken as the SOAP draft, the one just opened.
        String soapText = drafts().get(0);
        // Once the delete button shows, the screen must contain the full stored draft text.
        assertTrue(screenWhen(t -> t.contains(app.getString(R.string.reports_delete))).containsAll(List.of(soapText)));
        press(app.getString(R.string.reports_delete));
        screenWhen(t -> t.contains(app.getString(R.string.reports_delete_confirm)));
        // Deleting needs a second confirmation.
        press(app.getString(R.string.common_delete));
        screenWhen(t -> !t.contains(soapDraft));
        // One row remains, the PTV 3 draft, which is the one exported next.
        assertEquals(1, drafts().size());

        press(ptv3Draft);
        press(app.getString(R.string.reports_export_text));
        // The message format filled with an empty string gives the part before the file name.
        // Whatever follows it on screen is the exported file's name.
        String prefix = app.getString(R.string.reports_exported, "");
        String exported = screenWhen(t -> t.stream().anyMatch(s -> s.startsWith(prefix))).stream()
                .filter(s -> s.startsWith(prefix)).findFirst().get().substring(prefix.length());
        String file = Files.readString(new File(new File(app.getCacheDir(), "exports"), exported).toPath());
        // The export writes the draft under a "Report" heading, with the stored text trimmed.
        assertTrue(file, file.contains("Report\n" + drafts().get(0).trim()));
    }
}
