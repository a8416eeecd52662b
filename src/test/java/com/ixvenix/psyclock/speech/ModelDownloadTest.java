/*
 * Tests ensureModel with a MockWebServer, set as the speech mirror base address before each test.
 * Presets give the default base address in their URL, yet requests reach the server under
 * /mirror/, so the configured base replaces the default one. One test downloads, unpacks and loads
 * a model, then checks that a model preparation and a second ensure make no further request. The
 * other checks that another host is refused before any request and that a checksum mismatch leaves
 * neither folder nor partial file.
 */
package com.ixvenix.psyclock.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AsrPreset;
import unnamed.BackupRestorer;
import unnamed.Language;
import unnamed.ModelDownloader;
import unnamed.ModelDownloadsKt;
import unnamed.PreferencesHolder2;
import unnamed.SpeechModelLoader;

/** A speech model is downloaded from the base address the speech settings name, unpacked and loaded. */
@RunWith(RobolectricTestRunner.class)
public class ModelDownloadTest {
    private static final String FOLDER = "vosk-model-small-de-test";
    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        new PreferencesHolder2(app).getPrefs().edit().putString(ModelDownloader.BASE_URL_KEY, server.url("/mirror/").toString()).commit();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        SpeechModelLoader.instance = null;
    }

    private static byte[] archive() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(FOLDER + "/"));
            zip.putNextEntry(new ZipEntry(FOLDER + "/conf/model.conf"));
            zip.write("--sample-frequency=16000\n".getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    private static String sha256(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        // Lowercase hex, two digits per byte via %02x; for example, byte 0x0a gives "0a" and byte
        // -1 gives "ff".
        for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private void ensure(AsrPreset preset) {
        // The progress callback discards done, total and percent and returns Unit.
        ModelDownloadsKt.ensureModel(new ModelDownloader(app), preset, (done, total, percent) -> kotlin.Unit.INSTANCE);
    }

    @Test
    public void missingModelIsDownloadedUnpackedAndLoadsAndAStoredOneIsNotFetchedAgain() throws Exception {
        byte[] zip = archive();
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip)));
        // The URL uses the default base address, and the expected digest is that of the served
        // zip, so the checksum check passes.
        AsrPreset preset = new AsrPreset(FOLDER, ModelDownloader.DEFAULT_BASE_URL + "/" + FOLDER + ".zip", FOLDER, sha256(zip));

        ensure(preset);

        assertEquals("/mirror/" + FOLDER + ".zip", server.takeRequest().getPath());
        assertTrue(new File(app.getFilesDir(), "asr_models/" + FOLDER + "/conf/model.conf").isFile());
        // The loader finds the model through model_folder, which is set here before loadModel.
        new PreferencesHolder2(app).getPrefs().edit().putString("model_folder", FOLDER).commit();
        assertNotNull(SpeechModelLoader.loadModel(app));

        // The stored German model fits: neither the preparation nor a second ensure downloads.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new BackupRestorer(0).prepareModel(app, Language.GERMAN, continuation));
        // Neither the prepareModel run above, called through runBlocking because it suspends, nor
        // this second ensure may send a request, so the count stays at 1.
        ensure(preset);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void foreignHostIsRefusedAndAnArchiveWithAnotherChecksumIsDropped() throws Exception {
        // A host other than the configured base fails with IllegalArgumentException before any
        // request is sent.
        assertThrows(IllegalArgumentException.class,
                () -> ensure(new AsrPreset(FOLDER, "https://models.example.org/" + FOLDER + ".zip", FOLDER, "00")));
        assertEquals(0, server.getRequestCount());

        server.enqueue(new MockResponse().setBody(new Buffer().write(archive())));
        // The expected digest is that of empty input, which the served archive does not match.
        // ensure throws IllegalStateException and leaves neither the model folder nor the
        // .zip.part file.
        assertThrows(IllegalStateException.class,
                () -> ensure(new AsrPreset(FOLDER, ModelDownloader.DEFAULT_BASE_URL + "/" + FOLDER + ".zip", FOLDER, sha256(new byte[0]))));
        assertFalse(new File(app.getFilesDir(), "asr_models/" + FOLDER).exists());
        assertFalse(new File(app.getFilesDir(), "asr_models/" + FOLDER + ".zip.part").exists());
    }
}
