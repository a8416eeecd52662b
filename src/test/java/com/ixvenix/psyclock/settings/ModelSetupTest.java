/*
 * Drives MainActivity's settings page under Robolectric against a MockWebServer that serves both
 * downloads: the speech model mirror and the language model host, both pointed at it in
 * openSettings. Before each test, openSettings resets the process-wide statics the page reads,
 * starts WorkManager, builds the activity and opens the settings page. stop shuts the server down
 * and removes any digest provider a test installed. Tests click buttons by label and poll the
 * rendered texts until an expected status line appears, since downloads finish on background
 * threads.
 */
package com.ixvenix.psyclock.settings;

import static com.ixvenix.psyclock.mobile.MainScreenTest.button;
import static com.ixvenix.psyclock.mobile.MainScreenTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import unnamed.AppLock;
import unnamed.IdleState;
import unnamed.LlmProvider;
import unnamed.MainScreenContent;
import unnamed.ModelCatalog;
import unnamed.ModelDownloader;
import unnamed.PreferencesHolder2;
import unnamed.ReportingHelper;
import unnamed.SecurePreferencesOpener;
import unnamed.SpeechModelLoader;

/** The settings page's speech model card and language model download, from MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ModelSetupTest {
    /**
     * Top-level folder inside the generated archive; the tests expect the mirror path and the
     * stored model name to use it too.
     */
    private static final String GERMAN_FOLDER = "vosk-model-small-de-0.15";
    /** The German preset's published archive digest (TaggedDispatcher.presetForCode). */
    private static final String GERMAN_SHA256 = "b7e53c90b1f0a38456f4cd62b366ecd58803cd97cd42b06438e2c131713d5e43";
    /**
     * Body served as the language model file; the test computes its real SHA-256 and reads the
     * saved file back to compare it byte for byte.
     */
    private static final String MODEL = "llama-standin-model\narchitecture=gemma3\ncontext_length=32768\n\nweights\n";

    private final Application app = RuntimeEnvironment.getApplication();
    private final MockWebServer server = new MockWebServer();
    private ActivityController<MainActivity> controller;
    /**
     * Set by mirrorServes and kept so that stop can remove it; null when a test installed none.
     */
    private Provider mirrorDigest;

    @Before
    public void openSettings() throws Exception {
        server.start();
        WorkManagerStart.start(app);
        // The lock flag, speech loader, loader state and reporting flag are statics that outlive a
        // test's application, so they are reset here. LlmProvider's private instance field is
        // cleared by reflection for the same reason.
        AppLock.lockRequested.setValue(false);
        SpeechModelLoader.instance = null;
        SpeechModelLoader.stateFlow.setValue(IdleState.INSTANCE);
        ReportingHelper.initialized = false;
        java.lang.reflect.Field llm = LlmProvider.class.getDeclaredField("instance");
        llm.setAccessible(true);
        llm.set(null, null);
        // The process's one language model, for this test's app (earlier tests' pages still recompose).
        LlmProvider.getInstance(app);
        // Both base addresses point at the mock server: the plain preferences hold the speech
        // mirror, and the preferences opened by SecurePreferencesOpener under secure_settings hold
        // the language model host.
        new PreferencesHolder2(app).getPrefs().edit().putString(ModelDownloader.BASE_URL_KEY, server.url("/mirror/").toString()).commit();
        SecurePreferencesOpener.open(app, app, "secure_settings").edit()
                .putString(ModelDownloader.LLM_BASE_URL_KEY, server.url("/hf/").toString()).commit();
        Intent intent = new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Invoked after setup, so every test begins on the settings page.
        MainScreenContent.OPEN_SETTINGS.invoke();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
        if (mirrorDigest != null) {
            Security.removeProvider(mirrorDigest.getName());
        }
        SpeechModelLoader.instance = null;
    }

    private View content() {
        // Runs pending main-looper work first, so the returned view tree shows the latest state.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get().findViewById(android.R.id.content);
    }

    private List<String> screen() {
        return texts(content(), new ArrayList<>());
    }

    /**
     * Polls up to 1000 × 10 ms, about 10 seconds, rereading the screen each time. On timeout, the
     * failure message lists every text on screen, one per line.
     */
    private void awaitText(String text) throws InterruptedException {
        for (int i = 0; i < 1000 && !screen().contains(text); i++) {
            Thread.sleep(10);
        }
        assertTrue(String.join("\n", screen()), screen().contains(text));
    }

    /**
     * Depth-first search for the SHA-256 input. Only EditTexts found among a group's children are
     * checked for a hint starting with SHA-256, so an EditText passed in directly is returned
     * unchecked. It returns null when nothing matches.
     */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null && found.getHint() != null && found.getHint().toString().startsWith("SHA-256")) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a small zip with the folder entry and a conf/model.conf file. The same bytes always
     * give the same digest, which lets mirrorServes recognise them.
     */
    public static byte[] germanArchive() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(GERMAN_FOLDER + "/"));
            zip.putNextEntry(new ZipEntry(GERMAN_FOLDER + "/conf/model.conf"));
            zip.write("--sample-frequency=16000\n".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    /**
     * The published 45 MB archive can't be had here: the mirror serves a generated one, and while
     * this test runs, SHA-256 of exactly those bytes reads as the published digest (all other input
     * gets its real digest), so the preset's own checksum check runs unchanged.
     */
    public static Provider mirrorServes(MockWebServer server, byte[] archive) {
        // The service answers SHA-256 by buffering every byte fed to it. engineDigest compares the
        // buffer with archive and returns the fixed published digest on a match; otherwise it
        // delegates to the SUN provider's SHA-256.
        Provider mirrorDigest = new Provider("MirrorDigest", "1", "the published digest for the mirrored test archive") {
            {
                putService(new Service(this, "MessageDigest", "SHA-256", "MirrorDigest", null, null) {
                    @Override
                    public Object newInstance(Object parameter) {
                        return new MessageDigestSpi() {
                            private final ByteArrayOutputStream seen = new ByteArrayOutputStream();

                            @Override
                            protected void engineUpdate(byte input) {
                                seen.write(input);
                            }

                            @Override
                            protected void engineUpdate(byte[] input, int offset, int len) {
                                seen.write(input, offset, len);
                            }

                            @Override
                            protected byte[] engineDigest() {
                                byte[] data = seen.toByteArray();
                                // Clearing the buffer after each digest lets one instance compute
                                // several digests in turn, as MessageDigest reuse requires.
                                seen.reset();
                                if (Arrays.equals(data, archive)) {
                                    return HexFormat.of().parseHex(GERMAN_SHA256);
                                }
                                try {
                                    return MessageDigest.getInstance("SHA-256", Security.getProvider("SUN")).digest(data);
                                } catch (Exception e) {
                                    throw new IllegalStateException(e);
                                }
                            }

                            @Override
                            protected void engineReset() {
                                seen.reset();
                            }
                        };
                    }
                });
            }
        };
        // Position 1 puts this provider first, so MessageDigest.getInstance("SHA-256") without a
        // provider name picks it until stop removes it.
        Security.insertProviderAt(mirrorDigest, 1);
        // The archive becomes the server's next response, so the next request receives it.
        server.enqueue(new MockResponse().setBody(new Buffer().write(archive)));
        return mirrorDigest;
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanDeviceGetsTheGermanSpeechModelDownloadedAndLoaded() throws Exception {
        assertTrue(screen().contains("Preset: Deutsch (small)"));
        assertTrue(screen().contains("The model is not installed."));
        // The digest provider and the queued archive are in place before the click that starts the
        // download.
        mirrorDigest = mirrorServes(server, germanArchive());

        button(content(), "Download model").performClick();

        awaitText("The model is loaded and active.");
        // takeRequest returns the first recorded request, which shows the download went to the
        // mirror as the folder name plus .zip.
        assertEquals("/mirror/" + GERMAN_FOLDER + ".zip", server.takeRequest().getPath());
        assertTrue(screen().contains("Active model: " + GERMAN_FOLDER));
        assertTrue(screen().contains("Model Deutsch (small) downloaded."));
        assertEquals(GERMAN_FOLDER, new PreferencesHolder2(app).storedModelName());
    }

    @Test
    public void speechArchiveWithAnotherChecksumIsRefusedOnTheCard() throws Exception {
        // Without the German qualifier, the page offers the English preset. The German archive is
        // served with no digest provider installed, so its real SHA-256 cannot match the English
        // preset's and the card reports the mismatch.
        assertTrue(screen().contains("Preset: English (small)"));
        server.enqueue(new MockResponse().setBody(new Buffer().write(germanArchive())));

        button(content(), "Download model").performClick();

        awaitText("Download failed: Checksum mismatch for English (small)");
        assertTrue(screen().contains("The model is not installed."));
    }

    @Test
    public void languageModelWithWrongHashIsRefusedAndWithTheRightOneLoads() throws Exception {
        // The body is queued twice because the model is downloaded twice: refused once, then
        // accepted.
        String file = ModelCatalog.DEFAULT_MODEL.filename;
        byte[] model = MODEL.getBytes(StandardCharsets.UTF_8);
        String sha = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(model));
        server.enqueue(new MockResponse().setBody(new Buffer().write(model)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(model)));
        assertTrue(screen().contains("The language model is not loaded."));

        // Makes a wrong digest by replacing every occurrence of the first hex character with 'a',
        // or with 'b' when it already is 'a'. For example, a digest starting 3f3 becomes afa.
        field(content()).setText(sha.replace(sha.charAt(0), sha.charAt(0) == 'a' ? 'b' : 'a'));
        button(content(), "Download " + file).performClick();
        awaitText("Download refused: SHA-256 mismatch for " + file);
        File destination = new File(app.getFilesDir(), "models/" + file);
        // A refused download must leave nothing at the destination path.
        assertFalse(destination.exists());
        RecordedRequest first = server.takeRequest();
        assertEquals("/hf/" + ModelCatalog.DEFAULT_MODEL.id + "/resolve/main/" + file, first.getPath());
        // The Range header bytes=0- shows the first attempt asked for the file from its start.
        assertEquals("bytes=0-", first.getHeader("Range"));

        field(content()).setText(sha);
        button(content(), "Download " + file).performClick();
        awaitText("Language model loaded: " + file);
        // The part file of the refused download was deleted, so the retry starts over.
        assertEquals("bytes=0-", server.takeRequest().getHeader("Range"));
        // The saved file must equal the served body exactly.
        assertEquals(MODEL, new String(java.nio.file.Files.readAllBytes(destination.toPath()), StandardCharsets.UTF_8));
    }
}
