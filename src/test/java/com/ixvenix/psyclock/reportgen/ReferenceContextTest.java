/*
 * Drives the real app UI under Robolectric to generate a SOAP note, then inspects the prompt text
 * the model received. That text is logged to a file named by a system property. setUp resets the
 * per-process singletons so each test starts like a fresh install. tearDown clears the property,
 * stops the server, restores any swapped base context and closes the database.
 * generateFromReportsPage walks the home, settings and reports pages in order and gives consent.
 * It then polls the unique work until a run finishes with a status other than the consent refusal.
 * removeAsset rebuilds the app's assets without one entry, to check how a missing reference source
 * is named in the prompt.
 */
package com.ixvenix.psyclock.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.imports.ImportTest;
import com.ixvenix.psyclock.imports.PickedFiles;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockWebServer;

import unnamed.AppLock;
import unnamed.LlmProvider;
import unnamed.ReferenceContextBuilder;
import unnamed.ReportTypeRegistry;
import unnamed.ReportingHelper;

/** A report generated from the reports page sends the model the reference context of its transcript. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceContextTest {
    /**
     * The text names F32 and describes low mood and lack of drive. It mentions nothing tied to
     * F41.1, which the first test expects to stay out of the prompt.
     */
    private static final String SOURCE = "Frau B. schildert seit Wochen gedrückte Stimmung und Antriebsmangel. "
            + "Die Hausärztin nannte den Verdacht auf eine Depression, F32. "
            + "Wir vereinbaren eine Wochenstruktur bis zur nächsten Sitzung.";

    private final Application app = RuntimeEnvironment.getApplication();
    private MobileDb db;
    private ActivityController<MainActivity> controller;
    private final MockWebServer server = new MockWebServer();
    private File promptLog;
    /**
     * Set only by removeAsset, so tearDown restores the base context only in the test that swapped
     * it.
     */
    private Context originalBase;

    @Before
    public void setUp() throws Exception {
        forgetFileProviderRoots();
        // These static flags survive between tests in one process. Resetting them makes the next
        // use reload everything for this test's app.
        ReportingHelper.initialized = false;
        ReportTypeRegistry.loaded = false;
        MobileDb.instance = null;
        // The model (and the context its reports are written with) is made anew for this test's app.
        Field llm = LlmProvider.class.getDeclaredField("instance");
        llm.setAccessible(true);
        llm.set(null, null);
        LlmProvider.getInstance(app);
        WorkManagerStart.start(app);
        // lockRequested is a static value, so a true left by an earlier test would carry over.
        AppLock.lockRequested.setValue(false);
        db = MobileDb.Companion.getInstance(app);
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        server.start();
        promptLog = new File(app.getCacheDir(), "prompts.txt");
        // generateFromReportsPage reads this log after the work ends and fails if the file was
        // never written.
        System.setProperty("llama.standin.prompt_log", promptLog.getPath());
    }

    @After
    public void tearDown() throws Exception {
        // Cleared first, so later tests do not keep logging into this test's cache folder.
        System.clearProperty("llama.standin.prompt_log");
        server.shutdown();
        if (originalBase != null) {
            baseField().set(app, originalBase);
        }
        db.close();
        // Nulling the instance makes the next test's getInstance open a new database rather than
        // this closed one.
        MobileDb.instance = null;
        forgetFileProviderRoots();
    }

    private static void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * ContextWrapper's mBase is private. Setting it on the application changes which context the
     * application delegates to.
     */
    private static Field baseField() throws Exception {
        Field base = ContextWrapper.class.getDeclaredField("mBase");
        base.setAccessible(true);
        return base;
    }

    /** The app's assets from here on, without the one named: the packaged resources less that entry. */
    private void removeAsset(String name) throws Exception {
        File trimmed = new File(app.getCacheDir(), "resources-without-asset.ap_");
        // The path is relative, so it resolves against the test process's working directory.
        try (ZipFile packaged = new ZipFile("target/resources.ap_");
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(trimmed))) {
            for (Enumeration<? extends ZipEntry> entries = packaged.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                // The name is matched with its "assets/" prefix, so "reference/icd10_gm.json"
                // drops the entry "assets/reference/icd10_gm.json".
                if (entry.getName().equals("assets/" + name)) {
                    continue;
                }
                // A fresh ZipEntry carrying only the name is used, so the source entry's
                // compressed size is not copied. The re-deflated data can have a different size,
                // and a copied size would make ZipOutputStream reject the entry.
                out.putNextEntry(new ZipEntry(entry.getName()));
                try (InputStream in = packaged.getInputStream(entry)) {
                    in.transferTo(out);
                }
                out.closeEntry();
            }
        }
        // The no-argument constructor and addAssetPath are not public API, so both are reached by
        // reflection.
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, trimmed.getPath());
        originalBase = app.getBaseContext();
        // The wrapper overrides only getAssets, so every other call still goes to the original
        // base context.
        baseField().set(app, new ContextWrapper(originalBase) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        });
    }

    private View content() {
        return controller.get().findViewById(android.R.id.content);
    }

    /**
     * The button must exist and be enabled before the click. The main looper is then idled so that
     * work the click posted runs before the next step.
     */
    private void press(String label) {
        assertNotNull(label, MainScreenTest.button(content(), label));
        assertTrue(label, MainScreenTest.button(content(), label).isEnabled());
        MainScreenTest.button(content(), label).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(String text, boolean shown) throws InterruptedException {
        // Polls up to 600 times, 50 ms apart, until the text's presence matches shown. It does not
        // fail on timeout; the next press or assertion fails instead.
        for (int i = 0; i < 600 && MainScreenTest.texts(content(), new ArrayList<>()).contains(text) != shown; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /**
     * Adds client Berta on the home page with her session's text, downloads the language model on the settings page,
     * generates her SOAP note from the reports page and gives the prompts the model got.
     */
    private String generateFromReportsPage() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        ImportTest.addClient(controller, "Berta");
        ImportTest.importDocument(controller, "sitzung1.txt", "text/plain", SOURCE.getBytes(StandardCharsets.UTF_8), SOURCE);
        // Generation needs a loaded model, so the settings-page download runs first, served by
        // this test's server.
        ReportsPageTest.downloadModel(controller, server);
        press("Reports");
        waitFor("Berta", true);
        press("SOAP-Notiz");
        // The client consents in the dialog the page asks with.
        press(app.getString(R.string.reports_generate));
        waitFor(app.getString(R.string.ai_consent_title), true);
        press(app.getString(R.string.ai_consent_confirm));
        waitFor(app.getString(R.string.ai_consent_title), false);
        press(app.getString(R.string.reports_generate));
        String refused = app.getString(R.string.ai_consent_required_error);
        List<WorkInfo> infos;
        int waited = 0;
        do {
            assertTrue("the work never finished", waited++ < 600);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The unique work name ends in client 1, the first and only client this test adds.
            infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("report_generation_client_1").get();
        } while (infos.isEmpty() || !infos.get(0).getState().isFinished() || refused.equals(infos.get(0).getOutputData().getString("status")));
        assertTrue("the model got no prompt", promptLog.exists());
        return Files.readString(promptLog.toPath());
    }

    @Test
    public void theReportPromptHoldsTheIcd10EntryTheTranscriptNames() throws Exception {
        String prompts = generateFromReportsPage();

        assertTrue(prompts, prompts.contains("ICD-10-GM KONTEXT (BfArM, deutsch)"));
        // The whole ICD-10 block is matched, heading, category and chapter path included, so the
        // layout is fixed as well as the code F32.0.
        assertTrue(prompts, prompts.contains("### icd10 F32.0 Leichte depressive Episode\nKategorie: Diagnose\nPfad: Kapitel V > F30-F39 Affektive Störungen > F32"));
        // Only entries the transcript points to are included, so no other F-code block leaks in.
        assertFalse(prompts, prompts.contains("F41.1"));
        // the keyword index's reference on mood, for "Stimmung" and "Antriebsmangel"
        assertTrue(prompts, prompts.contains("### Stimmung und Affekt\nKategorie: Psychischer Befund\n"));
        // The ICD-10 source is present here, so the German notice must not name it as unavailable.
        assertFalse(prompts, prompts.contains("nicht verfügbar: ICD-10-GM"));
    }

    @Test
    public void anEnglishReportOnWordsNoSourceCallsForGetsOnlyTheEnglishNotice() {
        // Called directly, with a null second argument, an English transcript and the en-GB
        // locale.
        String context = ReferenceContextBuilder.buildReportContext(app, null, "We talked about the weather and the garden.", "en-GB");

        // The whole result is the English notice, so this text adds no reference block. ICD-11-MMS
        // is the only source it names as unavailable.
        assertEquals("""
                Internal generation constraint, do not copy into the final report:
                The following optional reference sources are unavailable: ICD-11-MMS.
                Do not invent ICD/ICF codes, S3 guideline claims, or AMDP terminology from unavailable reference context.
                If the report explicitly requires ICD/ICF coding or guideline-/AMDP-backed statements and the matching reference context is missing, write "not available / not safely inferable" instead.
                Continue generating the report only from the transcript, attachments, and available sources.""", context);
    }

    @Test
    public void aSourceWithoutItsAssetIsNamedUnavailable() throws Exception {
        // The asset is removed before the activity starts, so reference loading already sees it
        // missing.
        removeAsset("reference/icd10_gm.json");

        String prompts = generateFromReportsPage();

        assertFalse(prompts, prompts.contains("F32.0 Leichte depressive Episode"));
        // Without the asset, ICD-10-GM is named in the German unavailable notice instead of
        // contributing entries.
        assertTrue(prompts, prompts.contains("Folgende optionale Referenzquellen sind nicht verfügbar: ICD-10-GM"));
    }
}
