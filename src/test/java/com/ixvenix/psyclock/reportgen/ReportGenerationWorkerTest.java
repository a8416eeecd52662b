package com.ixvenix.psyclock.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.data.ReportGenerationWorker;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.ReportGenerationCancelReceiver;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.LocaleStringKt;
import unnamed.ModelCatalog;
import unnamed.ReportTypeRegistry;
import unnamed.ReportingHelper;

/** P8: the background worker turns a client's payload into report drafts; a broadcast cancels it. */
@RunWith(RobolectricTestRunner.class)
public class ReportGenerationWorkerTest {
    private static final String SOURCE = "Anna berichtet seit März über schlechten Schlaf und frühes Erwachen. "
            + "Sie wirkt im Gespräch müde, aber wach und orientiert. "
            + "Wir vereinbaren ein Schlaftagebuch und feste Aufstehzeiten bis zur nächsten Sitzung.";

    private Application app;
    private MobileDb db;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ReportingHelper.initialized = false;
        // The SOAP note is switched on, as the report settings screen stores it.
        ReportTypeRegistry.loaded = false;
        LocaleStringKt.openPreferences(app, app, "psyclock_report_types").edit()
                .putString("active_report_type_ids_json", "[\"soap_de\"]").commit();
        MobileDb.instance = null;
        // The language model is per process too (an earlier test's open page may have made it).
        java.lang.reflect.Field llm = unnamed.LlmProvider.class.getDeclaredField("instance");
        llm.setAccessible(true);
        llm.set(null, null);
        unnamed.LlmProvider.getInstance(app);
        WorkManagerStart.start(app);
        db = MobileDb.Companion.getInstance(app);
        sql("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES ('Anna', '', '', 0, 0)");
        // The on-device model the settings select, in the llama stand-in's format.
        File model = new File(app.getFilesDir(), "models/" + ModelCatalog.DEFAULT_MODEL.filename);
        model.getParentFile().mkdirs();
        Files.writeString(model.toPath(), "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n");
    }

    @After
    public void closeDatabase() {
        // The database instance is per process; the next test opens its own application's.
        db.close();
        MobileDb.instance = null;
    }

    private void sql(String statement) {
        db.getOpenHelper().getWritableDatabase().execSQL(statement);
    }

    private OneTimeWorkRequest enqueue(String payload) throws Exception {
        File file = new File(app.getCacheDir(), "payload.txt");
        Files.writeString(file.toPath(), payload);
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReportGenerationWorker.class)
                .setInputData(new Data.Builder()
                        .putLong("client_id", 1L)
                        .putString("client_name", "Anna")
                        .putString("payload_file", file.getPath())
                        .putInt("source_session_count", 1)
                        .build())
                .build();
        WorkManager.getInstance(app).enqueueUniqueWork("report_generation_client_1", ExistingWorkPolicy.REPLACE, request)
                .getResult().get(10, TimeUnit.SECONDS);
        return request;
    }

    private int drafts() {
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT COUNT(*) FROM report_runs WHERE clientId = 1")) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void withConsentEachCategoryBecomesADraftAndAFaultyOneIsMarked() throws Exception {
        sql("INSERT INTO ai_consents (client_id, signed_at_utc_ms) VALUES (1, 5)");
        OneTimeWorkRequest request = enqueue("soap_de\tSOAP-Notiz\n\u0000" + SOURCE);
        WorkInfo info = WorkManagerStartTest.awaitFinished(WorkManager.getInstance(app), request);
        assertEquals(info.getOutputData().getString("status"), WorkInfo.State.SUCCEEDED, info.getState());
        // The stand-in model's note lacks the template's section headings: validation fails it, so
        // it is kept as a provisional draft under the draft title, for review.
        assertTrue(info.getOutputData().getBoolean("review_required", false));
        assertEquals(1, info.getOutputData().getLongArray("provisional_draft_ids").length);
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT title, content, type FROM report_runs WHERE clientId = 1")) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals(app.getString(R.string.reports_draft_title_prefix, "SOAP-Notiz"), c.getString(0));
            assertFalse(c.getString(1).isBlank());
            assertEquals("soap_de", c.getString(2));
        }
    }

    @Test
    public void cancelBroadcastCancelsTheClientsGeneration() throws Exception {
        sql("INSERT INTO ai_consents (client_id, signed_at_utc_ms) VALUES (1, 5)");
        WorkManager wm = WorkManager.getInstance(app);
        OneTimeWorkRequest request = enqueue("soap_de\tSOAP-Notiz\n\u0000" + SOURCE);
        new ReportGenerationCancelReceiver().onReceive(app, new Intent().putExtra("client_id", 1L));
        WorkInfo info = WorkManagerStartTest.awaitFinished(wm, request);
        assertEquals(WorkInfo.State.CANCELLED, info.getState());
        assertEquals(0, drafts());
    }
}
