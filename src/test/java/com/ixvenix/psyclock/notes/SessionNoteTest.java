/*
 * Drives MainActivity through the clients page to one imported session note and checks moving,
 * exporting and deleting it. annaHasASessionNote closes any database still open, starts work
 * management and registers the PickedFiles provider. It then launches the activity, uses
 * ImportTest helpers to add Anna, import a text file for her and add Ben, and opens that note.
 * Store results arrive off the main thread, so press and await poll the screen, idling the looper
 * and sleeping 50 ms, for up to 400 rounds (about 20 seconds) before they act or fail.
 */
package com.ixvenix.psyclock.notes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixvenix.psyclock.imports.ImportTest;
import com.ixvenix.psyclock.imports.PickedFiles;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A client's session note, opened from the clients page, shows its text, moves to another client, and is deleted. */
@RunWith(RobolectricTestRunner.class)
public class SessionNoteTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void annaHasASessionNote() throws Exception {
        // An earlier test's database may still be open: this test starts on its own.
        if (MobileDb.instance != null) {
            close();
        }
        WorkManagerStart.start(app);
        // Registers PickedFiles under PickedFiles.AUTHORITY before the activity starts, ready for
        // the document import below.
        Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
        controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        // On the home page: Anna, her session's text imported with Open document, then Ben.
        ImportTest.addClient(controller, "Anna");
        ImportTest.importDocument(controller, "First session.txt", "text/plain", "Sie schläft schlecht.".getBytes(StandardCharsets.UTF_8), "Sie schläft schlecht.");
        ImportTest.addClient(controller, "Ben");
        press("Clients");
        press("Anna");
        press("First session.txt");
        // Setup is done when the note's text is on screen; every test starts from this page.
        await("Sie schläft schlecht.");
    }

    @After
    public void close() {
        // Clearing the singleton after each test means the next @Before finds MobileDb.instance
        // null and does not close it a second time.
        MobileDb.instance.close();
        MobileDb.instance = null;
    }

    private List<String> screen() {
        shadowOf(Looper.getMainLooper()).idle();
        return MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    /** Presses the button labelled label once it is shown (the store answers off the main thread). */
    private void press(String label) {
        await(label);
        MainScreenTest.button(controller.get().findViewById(android.R.id.content), label).performClick();
    }

    private List<String> await(String text) {
        // At most 400 rounds of 50 ms. The loop exits early once text is listed, and the assert
        // after it shows the whole screen if the text never appears.
        for (int i = 0; i < 400 && !screen().contains(text); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(text + " in " + screen(), screen().contains(text));
        return screen();
    }

    private List<String> awaitGone(String text) throws InterruptedException {
        // Unlike await, this does not fail on timeout; callers assert on the list it returns.
        for (int i = 0; i < 400 && screen().contains(text); i++) {
            Thread.sleep(50);
        }
        return screen();
    }

    @Test
    public void movedToBenTheSessionIsListedUnderBen() throws Exception {
        // Anna and then Ben are pressed in turn on the move dialog, after which the dialog must
        // close.
        press("Move");
        await("Move to client");
        press("Anna");
        press("Ben");
        assertFalse(awaitGone("Move to client").contains("Move to client"));
        press("Back");
        // The clients page again, Anna's detail without the session; then Ben's with it.
        assertFalse(awaitGone("First session.txt").contains("First session.txt"));
        press("Back");
        press("Ben");
        await("First session.txt");
    }

    @Test
    public void theNoteIsExportedAsAFile() throws Exception {
        press("Export");
        press("Write file");
        String exported = null;
        // Polls for a text starting "Exported: " and keeps the file name after that prefix. The
        // file is then read from the exports folder in the cache directory.
        for (int i = 0; i < 400 && exported == null; i++) {
            for (String text : screen()) {
                if (text.startsWith("Exported: ")) {
                    exported = text.substring("Exported: ".length());
                }
            }
            Thread.sleep(50);
        }
        assertTrue(screen().toString(), exported != null);
        String text = new String(Files.readAllBytes(new File(new File(app.getCacheDir(), "exports"), exported).toPath()),
                StandardCharsets.UTF_8);
        // The exported text must hold a title line with the note's file name.
        assertTrue(text, text.contains("Title: First session.txt"));
    }

    @Test
    public void aDeletedNoteIsGoneFromItsClient() throws Exception {
        press("Delete note");
        // Delete note only asks first; the note goes once Delete is pressed in the confirmation.
        await("The note will be deleted.");
        press("Delete");
        await("Anna");
        assertFalse(awaitGone("First session.txt").contains("First session.txt"));
        // Anna's page then shows the app's text for a client with no sessions. It is read from the
        // string resource, so the check follows any change to its wording.
        assertTrue(screen().toString(), screen().contains(app.getString(com.ixvenix.psyclock.R.string.client_no_sessions)));
    }
}
