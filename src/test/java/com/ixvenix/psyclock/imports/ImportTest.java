/*
 * Drives MainActivity's document, camera and audio imports on the home page and checks what lands
 * in session_notes. Picked files are served by the PickedFiles content provider and returned
 * through ShadowActivity as the picker's result, while the PdfBoxRenderer shadows stand in for the
 * platform's PDF rendering. The helpers wait against a 90-second wall-clock deadline, find the
 * page's text field, and read note bodies from MobileDb; importDocument chains pick, review and
 * save, and together with press, shows and addClient it is public. The tests cover a text file, a
 * PDF and a drawn PNG; a camera photo; and a WAV recording after the German speech model is
 * downloaded from a MockWebServer mirror.
 */
package com.ixvenix.psyclock.imports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;
import com.ixvenix.psyclock.settings.ModelSetupTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Provider;
import java.security.Security;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import unnamed.MainScreenContent;
import unnamed.ModelDownloader;
import unnamed.PreferencesHolder2;
import unnamed.TimerSettings;
import unnamed.TimerStore;

/** Files picked on the home page from MainActivity become sessions of the selected client. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PdfBoxRenderer.class, PdfBoxRenderer.Page.class})
public class ImportTest {
    // The Robolectric application, used for strings, files, the content resolver and the database.
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // These static fields outlive a test within the JVM; setting them to null keeps earlier
        // timer settings out of this test.
        TimerSettings.preferences = null;
        TimerStore.prefs = null;
        // Registers PickedFiles under its authority so URIs from PickedFiles.add resolve through
        // the content resolver.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
    }

    @After
    public void close() {
        // Closes the database, then clears the static instance so the closed one is not kept for
        // the next test.
        MobileDb.Companion.getInstance(app).close();
        MobileDb.instance = null;
    }

    private static List<String> texts(ActivityController<MainActivity> controller) {
        return MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    // Lets the main looper run until the condition holds (OCR and transcription take seconds).
    private static void until(BooleanSupplier condition, String what) throws InterruptedException {
        // A wall-clock deadline rather than a count of rounds; each round advances the looper 100
        // ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 90_000;
        while (System.currentTimeMillis() < end && !condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    public static void shows(ActivityController<MainActivity> controller, String text) throws InterruptedException {
        until(() -> texts(controller).contains(text), "shows " + text + " in " + texts(controller));
    }

    private static void listed(ActivityController<MainActivity> controller, String name) throws InterruptedException {
        // A prefix match, since a Sessions entry starts with the file name and goes on with more
        // text.
        until(() -> texts(controller).stream().anyMatch(text -> text.startsWith(name)), name + "listed in " + texts(controller));
    }

    // Looks the label up as any view, so an enabled non-Button control with that text works too; a
    // disabled one fails the test.
    public static void press(ActivityController<MainActivity> controller, String label) {
        View button = MainScreenTest.button(controller.get().findViewById(android.R.id.content), label);
        assertTrue(label, button.isEnabled());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Depth-first search for the first EditText of any hint; addClient reads null as the dialog
    // having closed and review reads the field found as the review text, so each use expects at
    // most one field on screen.
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private ActivityController<MainActivity> openHomePage() throws InterruptedException {
        WorkManagerStart.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        shows(controller, app.getString(R.string.ocr_open_document));
        return controller;
    }

    public static void addClient(ActivityController<MainActivity> controller, String name) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        press(controller, app.getString(R.string.session_client_add));
        // Waits for the client dialog's field to appear before typing into it.
        until(() -> field(controller.get().findViewById(android.R.id.content)) != null, "client dialog");
        field(controller.get().findViewById(android.R.id.content)).setText(name);
        // Lets the typed name reach the screen's state before Add is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        press(controller, app.getString(R.string.common_add));
        // The dialog closes, and the home page shows the client as the selected one.
        until(() -> field(controller.get().findViewById(android.R.id.content)) == null && texts(controller).contains(name), name + " selected");
    }

    // The import button opens the system's document picker; the picker answers with the file (one that can't be opened without content).
    private static void pick(ActivityController<MainActivity> controller, String name, String type, byte[] content) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), name);
        // With null content no file is written, so the URI names a file that cannot be opened.
        if (content != null) {
            Files.write(file.toPath(), content);
        }
        // Registers the file with its MIME type and returns the URI the picker will answer with.
        Uri uri = PickedFiles.add(file, type);
        press(controller, app.getString(R.string.ocr_open_document));
        ShadowActivity activity = shadowOf(controller.get());
        // Takes the request the button started and checks it asked for the open-document picker.
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.getAction());
        Intent answer = new Intent();
        // The file goes in as ClipData holding one raw URI, not as the intent's data.
        answer.setClipData(ClipData.newRawUri(name, uri));
        // Delivers RESULT_OK with that answer to the activity, as the picker would on closing.
        activity.receiveResult(request.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> sessionNotes() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> bodies = new ArrayList<>();
        // Reads every note body in insertion order; the caller indexes this list by the count
        // taken before an import.
        try (Cursor c = MobileDb.Companion.getInstance(app).getOpenHelper().getWritableDatabase()
                .query("SELECT body FROM session_notes ORDER BY id")) {
            while (c.moveToNext()) bodies.add(c.getString(0));
        }
        return bodies;
    }

    // A picked document's text is shown for review.
    private static void review(ActivityController<MainActivity> controller, String name, String type, byte[] content, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        pick(controller, name, type, content);
        // The ready-for-review message shows first, then the field is waited on until it holds
        // exactly the expected text.
        shows(controller, app.getString(R.string.ocr_text_ready_for_review));
        until(() -> {
            EditText review = field(controller.get().findViewById(android.R.id.content));
            // An exact match: for the text file the picked bytes end in a newline, but the
            // expected text has none.
            return review != null && text.equals(review.getText().toString());
        }, "review of " + name + " in " + texts(controller));
    }

    // Saving a reviewed document stores the client's session.
    public static void importDocument(ActivityController<MainActivity> controller, String name, String type, byte[] content, String text) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counting first means the new note is the one at index before, since the list is in id
        // order.
        int before = sessionNotes().size();
        review(controller, name, type, content, text);
        press(controller, app.getString(R.string.common_save));
        // Exactly one more note; a second stored note would leave the count at before + 2 and
        // fail.
        until(() -> sessionNotes().size() == before + 1, name + " saved");
        String body = sessionNotes().get(before);
        assertTrue(body, body.contains(text));
    }

    @Test
    public void textPdfAndImageBecomeSessionsOfTheSelectedClient() throws Exception {
        ActivityController<MainActivity> controller = openHomePage();
        // UTF-8 text with non-ASCII letters and a trailing newline; the review must show it
        // decoded and without that newline.
        byte[] notes = "Erstgespräch: Schlafprobleme seit März.\n".getBytes(StandardCharsets.UTF_8);
        // With the selected client deleted on the home page, the reviewed text's Save asks for a client and stores nothing.
        addClient(controller, "Kurt Probst");
        // Deletes the client just added through the home page's Delete.
        press(controller, app.getString(R.string.common_delete));
        // The dialog's Delete follows the home page's own.
        List<Button> deletes = MainScreenTest.views(controller.get().findViewById(android.R.id.content), Button.class, new ArrayList<>());
        // Keeps only buttons labelled with the confirm text; the last of them in view order is
        // clicked.
        deletes.removeIf(button -> !button.getText().toString().equals(app.getString(R.string.client_delete_confirm)));
        assertTrue(deletes.get(deletes.size() - 1).isEnabled());
        deletes.get(deletes.size() - 1).performClick();
        // The missing-client line shows that no client is selected any more.
        shows(controller, app.getString(R.string.session_client_missing));
        review(controller, "notes.txt", "text/plain", notes, "Erstgespräch: Schlafprobleme seit März.");
        press(controller, app.getString(R.string.common_save));
        // Saving without a client brings up the client-required toast, and the note count stays at
        // zero.
        until(() -> app.getString(R.string.session_client_required).equals(ShadowToast.getTextOfLatestToast()), "client required toast");
        assertEquals(0, sessionNotes().size());
        // Cancel drops the reviewed text; the Sessions tab then must not list notes.txt, and
        // "Session" returns to the home page.
        press(controller, app.getString(R.string.common_cancel));
        press(controller, "Sessions");
        assertFalse(texts(controller).toString(), texts(controller).stream().anyMatch(text -> text.startsWith("notes.txt")));
        press(controller, "Session");
        addClient(controller, "Anna");
        // A picked document that can't be opened gives no text to review, and nothing is stored.
        pick(controller, "moved.txt", "text/plain", null);
        until(() -> app.getString(R.string.ocr_document_empty).equals(ShadowToast.getTextOfLatestToast()), "no text toast");
        assertEquals(0, sessionNotes().size());

        importDocument(controller, "notes.txt", "text/plain", notes, "Erstgespräch: Schlafprobleme seit März.");
        // The Sessions tab lists the imported session, and the later ones when the user comes back to it.
        press(controller, "Sessions");
        // The trailing space demands that more text follows the name in the entry.
        listed(controller, "notes.txt ");
        press(controller, "Session");
        shows(controller, app.getString(R.string.ocr_open_document));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        // Builds a one-page PDF with one line in 14-point Helvetica at (72, 700) and saves it into
        // the byte stream, so the import reads real PDF text.
        try (PDDocument document = new PDDocument()) {
            PDPage page = new PDPage();
            document.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                content.beginText();
                content.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 14);
                content.newLineAtOffset(72, 700);
                content.showText("Befund: deutliche Besserung der Stimmung.");
                content.endText();
            }
            document.save(pdf);
        }
        importDocument(controller, "letter.pdf", "application/pdf", pdf.toByteArray(), "Befund: deutliche Besserung der Stimmung.");

        // A drawn image, so its text can only come from OCR.
        importDocument(controller, "scan.png", "image/png", printedPng("Termin am Montag um neun Uhr"), "Termin am Montag um neun Uhr");
        press(controller, "Sessions");
        listed(controller, "notes.txt ");
        listed(controller, "letter.pdf ");
        listed(controller, "scan.png ");
    }

    // A photo of one printed line.
    private static byte[] printedPng(String line) throws Exception {
        // A 1000 by 160 RGB image, filled white, with the line drawn in black 44-point sans-serif
        // at baseline (30, 100), then encoded as PNG.
        BufferedImage image = new BufferedImage(1000, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 44));
        g.drawString(line, 30, 100);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    // The camera writes its photo into the file the app names; its text is read and the scanned pages saved as a session.
    @Test
    public void cameraPhotoBecomesASessionOfTheSelectedClient() throws Exception {
        ActivityController<MainActivity> controller = openHomePage();
        addClient(controller, "Clara");
        press(controller, app.getString(R.string.ocr_take_photo));
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // The app names an output URI in the capture intent; the test writes the PNG there through
        // the content resolver, as a camera app would.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(printedPng("Termin am Montag um neun Uhr"));
        }
        // The result intent is empty because the photo already sits at the output URI.
        activity.receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        // The documents heading formatted with 1, meaning one page has been scanned.
        shows(controller, app.getString(R.string.session_documents_title, 1));
        // Importing the scanned pages stores one note whose body contains the photo's line.
        press(controller, app.getString(R.string.session_documents_import));
        until(() -> sessionNotes().size() == 1, "scanned pages saved");
        assertTrue(sessionNotes().get(0), sessionNotes().get(0).contains("Termin am Montag um neun Uhr"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void recordingNeedsAClientThenBecomesATranscribedSession() throws Exception {
        // The settings page's speech model card fetches the German model from a local mirror (it has no English one).
        MockWebServer server = new MockWebServer();
        // The mirror URL is stored under ModelDownloader's key, so the settings card downloads
        // from this local server.
        server.start();
        new PreferencesHolder2(app).getPrefs().edit().putString(ModelDownloader.BASE_URL_KEY, server.url("/mirror/").toString()).commit();
        // The mirror serves the German archive; the returned provider is removed at the end of the
        // test.
        Provider digest = ModelSetupTest.mirrorServes(server, ModelSetupTest.germanArchive());
        // The next request to the mirror gets a 404.
        server.enqueue(new MockResponse().setResponseCode(404));
        // Two voiced stretches of different pitch between stretches of quiet.
        ByteBuffer pcm = ByteBuffer.allocate(16000 * 2 * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < 32000; i++) {
            // t is the sample's time in seconds; for example i = 8000 gives t = 0.5, inside the
            // 220 Hz stretch.
            double t = i / 16000.0;
            // 220 Hz from 0.3 to 0.7 s, 660 Hz from 1.1 to 1.5 s, silence elsewhere.
            double hz = t >= 0.3 && t < 0.7 ? 220 : t >= 1.1 && t < 1.5 ? 660 : 0;
            // Amplitude 8000, well inside the 16-bit range, so samples never overflow.
            pcm.putShort((short) (hz == 0 ? 0 : 8000 * Math.sin(2 * Math.PI * hz * t)));
        }
        // A standard 44-byte WAV header: the RIFF size is 36 plus the data length, the fmt chunk
        // is 16 bytes long, PCM format 1, one channel, 16000 Hz, byte rate 32000 (16000 × 2),
        // block align 2, 16 bits per sample, then the data chunk with its 64000-byte length.
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.capacity()).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.capacity()).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(16000).putInt(32000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.capacity()).put(pcm.array());

        ActivityController<MainActivity> controller = openHomePage();
        // Opens the settings page through MainScreenContent's static callback rather than a
        // button.
        MainScreenContent.OPEN_SETTINGS.invoke();
        shows(controller, app.getString(R.string.asr_button_download));
        // Downloading from the mirror must end with the model-active status before going back to
        // the home page.
        press(controller, app.getString(R.string.asr_button_download));
        shows(controller, app.getString(R.string.asr_status_model_active));
        press(controller, app.getString(R.string.settings_back));
        shows(controller, app.getString(R.string.ocr_open_document));
        // A picker closed without a file says so.
        press(controller, app.getString(R.string.ocr_open_document));
        ShadowActivity activity = shadowOf(controller.get());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        until(() -> app.getString(R.string.ocr_document_picker_cancelled).equals(ShadowToast.getTextOfLatestToast()), "cancelled toast");
        // Without a selected client the import refuses with the code's messages.
        pick(controller, "session.wav", "audio/x-wav", wav.array());
        shows(controller, app.getString(R.string.session_media_import_error_no_client));
        until(() -> app.getString(R.string.session_client_required).equals(ShadowToast.getTextOfLatestToast()), "client required toast");
        assertEquals(0, sessionNotes().size());

        addClient(controller, "Ben");
        // With Ben selected the same file is picked again and becomes one stored note.
        pick(controller, "session.wav", "audio/x-wav", wav.array());
        until(() -> sessionNotes().size() == 1, "recording saved");
        // The transcript (one word per voiced stretch) under its heading.
        String[] lines = sessionNotes().get(0).split("\n");
        // Two voiced stretches give two words on the body's last line.
        assertEquals(2, lines[lines.length - 1].split(" ").length);
        // Removes the provider installed for the mirror and stops the server so neither reaches
        // later tests.
        Security.removeProvider(digest.getName());
        server.shutdown();
    }
}
