/*
 * Checks the phone application's start under Robolectric. Each test writes raw values into the two
 * stores opened through SecurePreferencesOpener, then coldStart clears the static holders of
 * TimerSettings, TimerStore and ReportingHelper and runs onCreate again. The tests then read the
 * published states. The stores are opened before each test so their values are in place when
 * onCreate reads them. The first test covers how stored settings are normalized and how a running
 * timer is restored; the second covers clearing an expired timer and how later writes reach the
 * states.
 */
package com.ixvenix.psyclock.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;
import unnamed.ReportingHelper;
import unnamed.SecurePreferencesOpener;
import unnamed.TimerSettings;
import unnamed.TimerState;
import unnamed.TimerStore;

/** The phone app's start loads the stored settings and timer state and initializes reporting. */
@RunWith(RobolectricTestRunner.class)
public class PsyClockPhoneAppTest {
    /**
     * The application plus the settings store and the timer-state store it reads at start; all
     * three are set again before every test.
     */
    private Application app;
    private PreferenceStore settings;
    private PreferenceStore timer;

    @Before
    public void openStores() {
        app = RuntimeEnvironment.getApplication();
        // These are the store names the app reads during onCreate; the assertions below depend on
        // that match.
        settings = SecurePreferencesOpener.open(app, app, "psyclock_mobile_prefs");
        timer = SecurePreferencesOpener.open(app, app, "psyclock_phone_state");
    }

    // Starts the app again as a new process would: nothing loaded yet.
    private void coldStart() {
        // Without these resets onCreate would keep the values already loaded by the app start
        // Robolectric performed, and nothing written here would be read.
        TimerSettings.preferences = null;
        TimerStore.prefs = null;
        ReportingHelper.initialized = false;
        ((PsyClockPhoneApp) app).onCreate();
    }

    /**
     * JSON for a running, unpaused timer of 600000 ms (ten minutes) ending at the given wall-clock
     * time.
     */
    private static String runningTimer(long endWallTimeMs) {
        return "{\"isRunning\":true,\"isPaused\":false,\"durationMs\":600000,\"endWallTimeMs\":" + endWallTimeMs + "}";
    }

    @Test
    public void startLoadsStoredValuesNormalizedAndInitializesReporting() {
        assertTrue(app instanceof PsyClockPhoneApp);
        // Ten minutes ahead, so the restored timer is still running after the start.
        long end = System.currentTimeMillis() + 600_000L;
        // The app's own start in this run already stored a recording length; a first start has none.
        settings.edit().remove("default_recording_minutes").putInt("timer_prealert_minutes", 90).putString("timer_end_sound", "bells")
                .putInt("timer_preset_1", 700).putString("report_language", " EN ").commit();
        timer.edit().putString("timer_state_json", runningTimer(end)).commit();

        coldStart();

        // The stored 90 is published as 60, "bells" is replaced by aurora, and " EN " is trimmed
        // and lower-cased to "en".
        assertEquals(60, TimerSettings.prealertMinutes.getValue());
        assertEquals("aurora", TimerSettings.timerEndSound.getValue());
        // The legacy preset is folded into the recording length, clamped, and dropped.
        assertEquals(600, TimerSettings.defaultRecordingMinutes.getValue());
        // The preset key is removed from the store itself, not only ignored.
        assertFalse(settings.contains("timer_preset_1"));
        assertEquals("en", TimerSettings.reportLanguage.getValue());
        TimerState state = (TimerState) TimerStore.stateHolder.getValue();
        assertTrue(state.isRunning);
        assertEquals(end, state.endWallTimeMs);
        // Reporting is set up during start with its own settings store, whose K cache type starts
        // as q4_0.
        assertTrue(ReportingHelper.initialized);
        assertNotNull(ReportingHelper.settingsStore);
        assertEquals("q4_0", ReportingHelper.getSettings().cacheTypeK);
    }

    @Test
    public void expiredTimerIsClearedAndLaterChangesReachTheStates() {
        // An end time one second in the past makes the stored timer already expired at start.
        timer.edit().putString("timer_state_json", runningTimer(System.currentTimeMillis() - 1_000L)).commit();

        coldStart();

        // The expired timer becomes a default TimerState, and the stored JSON is rewritten with
        // isRunning false.
        assertEquals(new TimerState(), TimerStore.stateHolder.getValue());
        assertTrue(timer.getString("timer_state_json", "").contains("\"isRunning\":false"));
        // Changes saved after start go through the watchers into the states.
        settings.edit().putInt("timer_prealert_minutes", 0).putString("color_scheme", "light_blue").commit();
        // A stored 0 is published as 1, and it is visible right after commit without idling the
        // looper.
        assertEquals(1, TimerSettings.prealertMinutes.getValue());
        assertEquals("light_blue", TimerSettings.colorScheme.getValue());
        long end = System.currentTimeMillis() + 60_000L;
        timer.edit().putString("timer_state_json", runningTimer(end)).commit();
        // The timer store's change arrives through the main looper, so the looper is drained
        // before the new end time can be read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(end, ((TimerState) TimerStore.stateHolder.getValue()).endWallTimeMs);
    }
}
