/*
 * Drives MainActivity under Robolectric and reads each screen as a flat list of texts. texts,
 * views and button walk the view tree depth-first and are reused by other test classes; screen
 * idles the main looper before reading, so posted UI work has run. startWorkManager runs before
 * each test and clears the static AppLock.lockRequested, which the lock tests read. The tests
 * cover the navigation buttons and their selected state, open actions sent as intents, the lock on
 * leaving, and the password prompt once the clock passes the lock deadline.
 */
package com.ixvenix.psyclock.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppLock;
import unnamed.PasswordStore;

/** The phone main screen: MainActivity's pages, its open requests and the app lock on leaving. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** Texts of the visible TextViews and Buttons under view, in order. */
    public static List<String> texts(View view, List<String> out) {
        // Button and EditText are TextViews, so their labels and contents land in the list as
        // well, in tree order.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The views of a type under view, in order. */
    public static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        // A match ends the descent, so if the type is a ViewGroup its children are not searched.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
        return out;
    }

    /**
     * Depth-first search for the first Button whose text equals label exactly. It returns null
     * when none matches, so a caller that clicks the result gets a NullPointerException for a
     * label that is not on screen.
     */
    public static Button button(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Before
    public void startWorkManager() {
        // Runs before every test builds its activity. AppLock.lockRequested is static, so
        // resetting it here keeps one test's lock from carrying into the next.
        WorkManagerStart.start(RuntimeEnvironment.getApplication());
        AppLock.lockRequested.setValue(false);
    }

    private static ActivityController<MainActivity> launch(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setAction(action);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test reads them.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static List<String> screen(ActivityController<MainActivity> controller) {
        // Idling the main looper runs pending messages, so the list reflects clicks and intents
        // handled just before the call.
        shadowOf(Looper.getMainLooper()).idle();
        return texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    @Test
    public void homeShowsTheNavigationItemsAndEachOpensItsPage() {
        ActivityController<MainActivity> controller = launch(Intent.ACTION_MAIN);
        List<String> home = screen(controller);
        assertEquals("Current session", home.get(0));
        // The last four texts are the navigation buttons in this order, whatever page is shown
        // above them.
        assertEquals(Arrays.asList("Session", "Clients", "Sessions", "Reports"), home.subList(home.size() - 4, home.size()));
        View content = controller.get().findViewById(android.R.id.content);
        assertTrue(button(content, "Session").isSelected());
        // Each pair is a button label and the first text of the page it should open. Ending on
        // "Session" checks the return to the home page.
        String[][] pages = {{"Clients", "All clients"}, {"Sessions", "All sessions"}, {"Reports", "All reports"}, {"Session", "Current session"}};
        for (String[] page : pages) {
            button(content, page[0]).performClick();
            assertEquals(page[1], screen(controller).get(0));
            assertTrue(button(content, page[0]).isSelected());
        }
    }

    @Test
    public void openRequestsShowReportsAndTheAskedSession() {
        ActivityController<MainActivity> controller = launch("com.ixvenix.psyclock.action.OPEN_REPORTS");
        assertEquals("All reports", screen(controller).get(0));

        // newIntent hands the request to the running activity, as a second open request would,
        // instead of launching a new one.
        controller.newIntent(new Intent("com.ixvenix.psyclock.action.OPEN_SESSION_DETAIL")
                .putExtra("com.ixvenix.psyclock.extra.SESSION_ID", "session-42"));
        // The detail page begins with a Back button before its title.
        assertEquals(Arrays.asList("Back", "Session details"), screen(controller).subList(0, 2));

        controller.newIntent(new Intent("com.ixvenix.psyclock.action.OPEN_SESSION"));
        assertEquals("Current session", screen(controller).get(0));

        controller.newIntent(new Intent("com.ixvenix.psyclock.action.OPEN_REPORTS"));
        assertEquals("All reports", screen(controller).get(0));
    }

    @Test
    public void leavingLocksTheAppUnlessOneLeaveWasSkipped() {
        ActivityController<MainActivity> controller = launch(Intent.ACTION_MAIN);
        // With skipNextLock set, one pause and stop leave lockRequested false and clear the flag,
        // so the skip covers one leave only.
        AppLock.skipNextLock = true;
        controller.pause().stop();
        assertFalse((Boolean) AppLock.lockRequested.getValue());
        assertFalse(AppLock.skipNextLock);

        // The second leave, with no skip set, raises lockRequested.
        controller.restart().start().resume().pause().stop();
        assertTrue((Boolean) AppLock.lockRequested.getValue());
    }

    /** The app's classes read Robolectric's clock here, so the test can move past the deadline. */
    @Test
    @Config(instrumentedPackages = "unnamed.")
    public void aTabClickAfterTheLockDeadlineAsksForThePassword() {
        // A password is stored first so the lock page has one to check against.
        new PasswordStore(RuntimeEnvironment.getApplication()).setPassword("Winter#2026abc");
        ActivityController<MainActivity> controller = launch(Intent.ACTION_MAIN);
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        button(content, "Clients").performClick();
        assertEquals("All clients", screen(controller).get(0));

        // The Clients click came inside the deadline; moving the clock six minutes puts the next
        // tab click past it.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(6));
        button(content, "Sessions").performClick();
        // The tab click shows the lock page instead of Sessions. The first EditText on it takes
        // the password, and Unlock then opens the page that was asked for.
        assertEquals("App locked", screen(controller).get(0));
        views(content, EditText.class, new ArrayList<>()).get(0).setText("Winter#2026abc");
        button(content, "Unlock").performClick();
        assertEquals("All sessions", screen(controller).get(0));
    }
}
