/*
 * Opens MainActivity's home page while the watch holds one recording the phone has not received.
 * It checks that the client, timer, document, camera, recording and watch parts show their texts,
 * then clicks the watch-import prompt and checks the dialog lists that recording with a "later"
 * choice. The pending recordings live in the static WatchOfflineSessionStore, so they are set
 * before the activity is built and emptied after the test. Screen text and buttons are found with
 * MainScreenTest's helpers.
 */
package com.ixvenix.psyclock.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppLock;
import unnamed.WatchOfflineSessionStore;

/** The home page's content (SessionScreen) as MainActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class HomePageContentTest {
    /**
     * The pending list is static and outlives the test, so it is emptied here to keep "rec-1" out
     * of any test that runs later in the same JVM.
     */
    @After
    public void forgetWatchRecordings() {
        WatchOfflineSessionStore.setPending(Collections.emptyList());
    }

    @Test
    public void homePageShowsItsPartsAndOpensTheWatchImportDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // Started before the activity is built, as the other home-page tests also do.
        WorkManagerStart.start(app);
        // Clears the static lock request before the activity starts.
        AppLock.lockRequested.setValue(false);
        // The watch keeps one recording the phone has not received.
        WatchOfflineSessionStore.setPending(Collections.singletonList("rec-1"));
        // setup() takes the activity through create, start and resume; the content root is the
        // tree whose texts are collected below.
        View screen = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(android.R.id.content);
        // Runs the work posted during startup so the page's texts are in place before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Collects every text shown under the content root into a fresh list.
        List<String> texts = MainScreenTest.texts(screen, new ArrayList<>());
        // The client dropdown's placeholder and the line saying there is no client yet, the timer's
        // start button, the document and camera buttons, the record button and the watch card.
        for (int id : new int[]{R.string.session_client_selector_placeholder, R.string.session_client_missing,
                R.string.session_timer_start, R.string.ocr_open_document, R.string.ocr_take_photo,
                R.string.session_record_start, R.string.session_watch_title}) {
            // The failure message contains the expected string and the whole text list, so a
            // failing run shows what was on screen instead.
            assertTrue(app.getString(id) + " in " + texts, texts.contains(app.getString(id)));
        }

        // The prompt is found as a button by its title text; the click only posts work, so the
        // looper is idled and the texts are collected again.
        MainScreenTest.button(screen, app.getString(R.string.watch_import_prompt_title)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        texts = MainScreenTest.texts(screen, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.watch_import_assignment_dialog_body)));
        // The entry string is formatted with the id "rec-1" set above, so the dialog must list
        // that exact recording.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.watch_import_entry, "rec-1")));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.watch_import_prompt_later)));
    }
}
