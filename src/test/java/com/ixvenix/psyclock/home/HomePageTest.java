/*
 * Drives MainActivity's home page in Robolectric through its client selector and its session
 * timer. The helpers collect every text on screen, advance the main looper until a condition
 * holds, find an EditText by its hint and press a button found by its label. The static
 * TimerSettings and TimerStore preference fields are cleared before each test, and the MobileDb
 * singleton is closed and cleared after, so no settings or clients carry over between tests. The
 * timer test also follows the messages recorded in DataLayerBus.SENT for the state sent to the
 * watch, and ends by checking that a vibration pattern was requested.
 */
package com.ixvenix.psyclock.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.VibratorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.mobile.MainScreenTest;
import com.ixvenix.psyclock.mobile.data.db.MobileDb;
import com.ixvenix.psyclock.mobile.presentation.MainActivity;
import com.ixvenix.psyclock.reportgen.WorkManagerStart;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.TimerSettings;
import unnamed.TimerState;
import unnamed.TimerStore;
import unnamed.WatchSync;

/** The home page: the current session screen from MainActivity, its client selector and its timer. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * The Robolectric application, used for resource strings, services and the database.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshSettings() {
        // These static fields outlive a test within the same JVM; setting them to null keeps one
        // test's timer settings from reaching the next.
        TimerSettings.preferences = null;
        TimerStore.prefs = null;
    }

    @After
    public void close() {
        // Closes the database first, then clears the static instance so the closed database is not
        // kept for the next test.
        MobileDb.Companion.getInstance(app).close();
        MobileDb.instance = null;
    }

    private static List<String> texts(ActivityController<MainActivity> controller) {
        // Collects all texts under the activity's content root into a new list.
        return MainScreenTest.texts(controller.get().findViewById(android.R.id.content), new ArrayList<>());
    }

    // Lets the main looper (and the screen's one-second effects) run until the condition holds.
    private static void until(BooleanSupplier condition, String what) throws InterruptedException {
        // At most 300 rounds, each advancing the looper clock 200 ms (up to 60 s of simulated
        // time) and sleeping 20 ms of real time so background threads can move on.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }
        // Asserts once more, so a condition still false after the last round fails with the given
        // message.
        assertTrue(what, condition.getAsBoolean());
    }

    private static void shows(ActivityController<MainActivity> controller, String text) throws InterruptedException {
        // The message is built when shows is called, so on failure it lists the texts seen at the
        // start of the wait, not at its end.
        until(() -> texts(controller).contains(text), "shows " + text + " in " + texts(controller));
    }

    /**
     * Depth-first search for the first EditText whose hint equals the given one; String.valueOf
     * turns a missing hint into "null", so it never matches a real hint.
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no field in the subtree has that hint.
        return null;
    }

    private static void press(ActivityController<MainActivity> controller, String label) throws InterruptedException {
        // Waits until a button with that label exists, since it may appear only after the screen
        // has recomposed, then looks it up again to click it.
        until(() -> MainScreenTest.button(controller.get().findViewById(android.R.id.content), label) != null, "button " + label);
        Button button = MainScreenTest.button(controller.get().findViewById(android.R.id.content), label);
        // A disabled button fails the test here instead of silently ignoring the click.
        assertTrue(label + " is enabled", button.isEnabled());
        button.performClick();
        // Runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<MainActivity> openHomePage() throws InterruptedException {
        WorkManagerStart.start(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).setAction(Intent.ACTION_MAIN)).setup();
        // The timer's start label marks the home page as ready.
        shows(controller, app.getString(R.string.session_timer_start));
        return controller;
    }

    private void addClient(ActivityController<MainActivity> controller, String name) throws InterruptedException {
        press(controller, app.getString(R.string.session_client_add));
        shows(controller, app.getString(R.string.session_client_dialog_title));
        // The name goes into the field hinted with the client-name string; idling lets the typed
        // text reach the screen's state before Add is pressed.
        field(controller.get().findViewById(android.R.id.content), app.getString(R.string.client_name)).setText(name);
        shadowOf(Looper.getMainLooper()).idle();
        press(controller, app.getString(R.string.common_add));
    }

    private static Long selected(ActivityController<MainActivity> controller) {
        // The selected client's id as the activity's bridge holds it; null while no client is
        // selected.
        return (Long) controller.get().wearBridge.selectedClientFlow.getValue();
    }

    @Test
    public void clientSelectorCreatesListsAndSelectsClients() throws Exception {
        ActivityController<MainActivity> controller = openHomePage();
        shows(controller, app.getString(R.string.session_client_selector_placeholder));

        // An empty name is refused: the store's message shows and the dialog stays.
        addClient(controller, "");
        // The toast text is the store's refusal message; the dialog title must still show
        // afterwards.
        until(() -> "Klient konnte nicht angelegt werden.".equals(ShadowToast.getTextOfLatestToast()), "refused");
        shows(controller, app.getString(R.string.session_client_dialog_title));
        press(controller, app.getString(R.string.common_cancel));

        // A created client is stored and selected.
        addClient(controller, "A");
        // A stored client gets an id above zero, and selecting it fills the flow.
        until(() -> selected(controller) != null && selected(controller) > 0, "A selected");
        long a = selected(controller);
        addClient(controller, "B");
        // Waits for the id to change, since adding B must select B in place of A.
        until(() -> selected(controller) != a, "B selected");
        long b = selected(controller);
        // After a successful add the dialog is gone.
        assertFalse(texts(controller).contains(app.getString(R.string.session_client_dialog_title)));

        // The dropdown lists the stored clients; choosing one selects it.
        press(controller, "B");
        shows(controller, "A");
        press(controller, "A");
        until(() -> selected(controller) == a, "A chosen");
        press(controller, "A");
        shows(controller, "B");
        press(controller, "B");
        until(() -> selected(controller) == b, "B chosen");
        shows(controller, "B");
    }

    /** The app's classes read Robolectric's clock here, so the session's minute can pass. */
    @Test
    @Config(instrumentedPackages = "unnamed.")
    public void sessionTimerCountsDownAlertsAtTheEndAndTellsTheWatch() throws Exception {
        // One default minute makes the session 60,000 ms long, the duration checked below.
        TimerSettings.setDefaultRecordingMinutes(app, 1);
        ActivityController<MainActivity> controller = openHomePage();
        // Only messages sent from this index on are searched, so earlier state messages are
        // ignored.
        int from = DataLayerBus.SENT.size();

        press(controller, app.getString(R.string.session_timer_start));
        TimerState started = (TimerState) TimerStore.stateFlow.getValue();
        assertTrue(started.isRunning);
        assertEquals(60_000L, started.durationMs);
        // The watch gets the running timer's state.
        DataLayerBus.Sent sent = DataLayerBus.await(m -> m.path.equals(WatchSync.TIMER_STATE_PATH), from, 5000);
        assertNotNull(sent);
        JSONObject state = new JSONObject(sent.text());
        assertTrue(state.getBoolean("isRunning"));
        // The watch gets the same end wall time as the stored state.
        assertEquals(started.endWallTimeMs, state.getLong("endWallTimeMs"));

        // The time left counts down.
        until(() -> texts(controller).stream().anyMatch(t -> t.matches("00:5[0-9]")), "time left in " + texts(controller));
        // Twenty more seconds turn, for example, 00:58 into 00:38, which is why the next pattern
        // accepts 00:30 to 00:49.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        until(() -> texts(controller).stream().anyMatch(t -> t.matches("00:[34][0-9]")), "counts down in " + texts(controller));

        // Stopping ends it, and the watch gets the stopped timer's state (no resume command).
        int stopped = DataLayerBus.SENT.size();
        press(controller, app.getString(R.string.session_timer_stop));
        assertFalse(((TimerState) TimerStore.stateFlow.getValue()).isRunning);
        sent = DataLayerBus.await(m -> m.path.equals(WatchSync.TIMER_STATE_PATH), stopped, 5000);
        assertNotNull(sent);
        assertFalse(new JSONObject(sent.text()).getBoolean("isRunning"));
        // Waits one second; null means nothing went to the command path after the stop.
        assertNull(DataLayerBus.await(m -> m.path.equals("/psyclock/timer/command"), stopped, 1000));
        shows(controller, app.getString(R.string.session_timer_start));

        // A session left to run out gives the end alert: the end code is vibrated and the timer ends.
        press(controller, app.getString(R.string.session_timer_start));
        // 59 s pass at once; the further 200 ms steps in until carry the clock past the one-minute
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        until(() -> !((TimerState) TimerStore.stateFlow.getValue()).isRunning, "timer ended");
        // A recorded pattern on the default vibrator shows that the end alert vibrated.
        assertNotNull(shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator()).getPattern());
    }
}
