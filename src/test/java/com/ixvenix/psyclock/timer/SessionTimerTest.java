package com.ixvenix.psyclock.timer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Looper;
import android.os.VibratorManager;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppContextTask;
import unnamed.BooleanFlag;
import unnamed.LongCounter;
import unnamed.Messages;
import unnamed.MutableState2;
import unnamed.ProgressCounter;
import unnamed.ReminderCheckCoroutine;
import unnamed.ReminderTask;
import unnamed.SessionDefaults;
import unnamed.StateFactory;
import unnamed.TimerSettings;
import unnamed.TimerState;
import unnamed.TimerStore;

/**
 * A session started on the phone gives its pre-alert and end alert at their times (the session
 * screen's per-second check, ReminderCheckCoroutine), the end chime chosen in the settings plays,
 * stopping the session cancels the alerts, and the timer settings reach the watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTimerTest {
    private Context app;
    private final List<DataSource> played = new ArrayList<>();

    // The session screen's states, as it hands them to the per-second check.
    private MutableState2 timerState;
    private MutableState2 prealertShown;
    private MutableState2 alertText;
    private MutableState2 endShown;
    private ProgressCounter lastSeconds;
    private LongCounter alertEnd;
    private LongCounter alertCount;
    private long clock;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        TimerSettings.preferences = null;
        TimerStore.prefs = null;
        TimerSettings.ensureLoaded(app);
        TimerStore.ensureInitialized(app);
        // Each raw sound is told apart by where it starts in the resource file.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });
    }

    @After
    public void resetSources() {
        DataSource.reset();
    }

    private static MutableState2 state(Object value) {
        return (MutableState2) StateFactory.mutableStateOf(value);
    }

    private static BooleanFlag setting(Object value) {
        return state(value);
    }

    private void startSession(int minutes) {
        TimerStore.startForMinutes(app, minutes);
        timerState = state(TimerStore.stateFlow.getValue());
        clock = ((TimerState) timerState.getValue()).lastAckWallTimeMs;
        prealertShown = state(false);
        alertText = state("");
        endShown = state(false);
        lastSeconds = new ProgressCounter(minutes * 60);
        alertEnd = new LongCounter(0L);
        alertCount = new LongCounter(0L);
    }

    // Lets the screen's clock run and, as the screen does once a second, runs the check with the
    // seconds left (the screen reads the time left from its clock state; the app's wall clock is real).
    private void runFor(int seconds, boolean watchAlerts) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            timerState.setValue(TimerStore.stateFlow.getValue());
            TimerState timer = (TimerState) timerState.getValue();
            clock += 1000L;
            int secondsLeft = (int) (timer.remainingAt(clock) / 1000L);
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReminderCheckCoroutine(secondsLeft, watchAlerts, app,
                    timerState, state(TimerSettings.prealertMinutes.getValue()), lastSeconds,
                    state(TimerSettings.prealertEnabled.getValue()), prealertShown,
                    setting(TimerSettings.prealertInfo.getValue()), alertText, alertEnd, alertCount, endShown,
                    state(TimerSettings.watchVibrateOnly.getValue()), setting(TimerSettings.timerEndInfo.getValue()),
                    setting(TimerSettings.timerEndSoundEnabled.getValue()), state(TimerSettings.timerEndSound.getValue()), null));
        }
    }

    private long[] vibration() {
        return shadowOf(app.getSystemService(VibratorManager.class).getDefaultVibrator()).getPattern();
    }

    private DataSource raw(int resId) throws Exception {
        try (AssetFileDescriptor afd = app.getResources().openRawResourceFd(resId)) {
            return DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        }
    }

    @Test
    public void preAlertAndEndAlertFireAtTheirTimesWithTheChosenChime() throws Exception {
        TimerSettings.setPrealertMinutes(app, 1);
        TimerSettings.setTimerEndSound(app, "serenity");
        TimerSettings.setWatchVibrateOnly(app, false);
        startSession(2);
        long endsAt = ((TimerState) timerState.getValue()).endWallTimeMs;

        runFor(59, false);
        assertEquals(0L, alertCount.getLongValue());
        runFor(1, false);
        // One minute before the end: the pre-alert's code is shown and the alert effect is keyed.
        assertEquals("EEEE", alertText.getValue());
        assertEquals(1L, alertCount.getLongValue());
        assertEquals(endsAt, alertEnd.getLongValue());
        assertNull(vibration());

        runFor(60, false);
        // At the end: the end code vibrates in Morse (E . / N -. / D -.. / E .), the serenity chime
        // plays its three sounds, and the session is over and reported with its minutes.
        assertArrayEquals(new long[]{0, 120, 360, 360, 120, 120, 360, 360, 120, 120, 120, 120, 360, 120}, vibration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(raw(R.raw.soft_chime_2), raw(R.raw.soft_chime_1), raw(R.raw.soft_chime_2)), played);
        assertFalse(((TimerState) TimerStore.stateFlow.getValue()).isRunning);
        for (int i = 0; i < 2000 && !Integer.valueOf(2).equals(ReminderTask.lastFinishedMinutes.getValue()); i++) {
            Thread.sleep(10);
        }
        assertEquals(2, ReminderTask.lastFinishedMinutes.getValue());
    }

    @Test
    public void stoppingTheSessionCancelsItsAlerts() throws Exception {
        TimerSettings.setPrealertMinutes(app, 1);
        startSession(2);
        runFor(30, false);
        TimerStore.reset(app);

        runFor(100, false);
        assertEquals("", alertText.getValue());
        assertEquals(0L, alertCount.getLongValue());
        assertNull(vibration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(played.isEmpty());
    }

    @Test
    public void settingsAndAlertsReachTheWatch() throws Exception {
        // The watch app listens for the phone's answers while it is connected.
        Messages.setConnected(app, true);
        int from = DataLayerBus.SENT.size();
        TimerSettings.setPrealertInfo(app, "ab");
        TimerSettings.setDefaultRecordingMinutes(app, 45);
        DataLayerBus.Sent push = DataLayerBus.await(m -> m.path.equals("/psyclock/ui/session_defaults")
                && m.text().contains("\"minutes\":45"), from, 5000);
        assertNotNull(push);
        JSONObject json = new JSONObject(push.text());
        assertEquals("AB", json.getString("prealertInfo"));
        assertTrue(json.getBoolean("prealertEnabled"));
        for (int i = 0; i < 2000 && SessionDefaults.load(app).minutes != 45; i++) {
            Thread.sleep(10);
        }
        assertEquals(45, SessionDefaults.load(app).minutes);

        // With watch alerts on and "vibrate on the watch only", the end alert goes to the watch alone.
        TimerSettings.setWatchVibrateOnly(app, true);
        startSession(1);
        from = DataLayerBus.SENT.size();
        runFor(60, true);
        DataLayerBus.Sent alert = DataLayerBus.await(m -> m.path.equals(AppContextTask.ALERT_PATH), from, 5000);
        assertNotNull(alert);
        assertEquals(TimerSettings.timerEndInfo.getValue(), new JSONObject(alert.text()).getString("info"));
        assertNull(vibration());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(played.isEmpty());
        Messages.setConnected(app, false);
    }
}
