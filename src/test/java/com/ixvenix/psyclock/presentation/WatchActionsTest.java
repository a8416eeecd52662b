/*
 * Tests the activities behind tile and watch face actions. Each is started with an intent whose
 * action is PREFIX plus a name, and each finishes once its work is done; for recording that is
 * after the permission answer. Results are read from WatchTimer, from the services Robolectric
 * records as started, from RecorderState, and from commands sent on Utils.COMMAND_PATH over
 * DataLayerBus. A grant or denial of the microphone is delivered by calling
 * onRequestPermissionsResult directly.
 */
package com.ixvenix.psyclock.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.wearable.DataLayerBus;
import com.ixvenix.psyclock.audio.RecordingService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import unnamed.RecorderState;
import unnamed.Utils;
import unnamed.WatchTimer;

/** W4 and W5: tile actions and watch face actions. */
@RunWith(RobolectricTestRunner.class)
public class WatchActionsTest {
    private static final String PREFIX = "com.ixvenix.psyclock.action.";
    private final Application app = RuntimeEnvironment.getApplication();

    // The first command after fromIndex whose text matches.
    private static DataLayerBus.Sent command(String regex, int from) throws InterruptedException {
        // String.matches must match the whole text, not a part of it, and the wait lasts up to
        // 5000 ms.
        return DataLayerBus.await(m -> m.path.equals(Utils.COMMAND_PATH) && m.text().matches(regex), from, 5000);
    }

    private TileActionActivity tile(Intent intent) {
        return Robolectric.buildActivity(TileActionActivity.class, intent).setup().get();
    }

    private WatchFaceActionActivity watchFace(Intent intent) {
        return Robolectric.buildActivity(WatchFaceActionActivity.class, intent).setup().get();
    }

    @Test
    public void startDefaultUsesSavedDefaultsAndStopEndsIt() throws Exception {
        // The minutes saved in psyclock_session_defaults decide the length of a START_DEFAULT
        // session.
        app.getSharedPreferences("psyclock_session_defaults", 0).edit().putInt("minutes", 25).commit();
        int from = DataLayerBus.SENT.size();
        assertTrue(tile(new Intent(PREFIX + "START_DEFAULT")).isFinishing());
        assertTrue(WatchTimer.isRunning(app));
        // 25 minutes is 1,500,000 ms.
        assertEquals(25 * 60_000L, WatchTimer.durationMs(app));
        // The start command carries the same minutes that the timer uses.
        JSONObject start = new JSONObject(command(".*\"minutes\":25.*", from).text());
        assertEquals("start", start.getString("cmd"));

        // The "action" extra wins over the intent action.
        tile(new Intent(PREFIX + "ACK").putExtra("action", PREFIX + "STOP"));
        assertFalse(WatchTimer.isRunning(app));
    }

    @Test
    public void ackSendsAckAndFinishes() throws Exception {
        int from = DataLayerBus.SENT.size();
        assertTrue(tile(new Intent(PREFIX + "ACK")).isFinishing());
        assertNotNull(command("\\{\"cmd\":\"ack\"\\}", from));
    }

    @Test
    public void watchFaceStartWithZeroMinutesRunsOneMinuteWithRecording() {
        // With the permission granted in advance, no request is made and recording starts at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Zero minutes is raised to one: the timer gets 60,000 ms and the recording service gets
        // duration_min 1.
        WatchFaceActionActivity activity = watchFace(new Intent(PREFIX + "WATCHFACE_START_SESSION").putExtra("minutes", 0));
        assertTrue(activity.isFinishing());
        assertEquals(60_000L, WatchTimer.durationMs(app));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RecordingService.class.getName(), service.getComponent().getClassName());
        assertEquals(1, service.getIntExtra("duration_min", 0));
    }

    @Test
    public void toggleAsksForMicrophoneStartsOnGrantAndSecondToggleStops() {
        WatchFaceActionActivity first = watchFace(new Intent(PREFIX + "WATCHFACE_TOGGLE_RECORDING"));
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // While the request is pending, nothing is started and the activity stays open.
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(first.isFinishing());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals("start", start.getStringExtra("action"));
        // The session id sent to the service is the one RecorderState now holds as current.
        assertEquals(start.getStringExtra("session_id"), String.valueOf(new RecorderState(app).current()));
        assertTrue(first.isFinishing());

        // The second toggle needs no request because the permission is now granted; it stops the
        // recording and clears the current session.
        assertTrue(watchFace(new Intent(PREFIX + "WATCHFACE_TOGGLE_RECORDING")).isFinishing());
        assertEquals("stop", shadowOf(app).getNextStartedService().getStringExtra("action"));
        assertNull(new RecorderState(app).current());
    }

    @Test
    public void refusedMicrophoneStartsNothing() {
        // No permission has been granted here, so resuming first asks for the microphone.
        WatchFaceActionActivity activity = watchFace(new Intent(PREFIX + "WATCHFACE_RESUME_SESSION"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        // On denial the activity still finishes, with no timer running and no service started.
        assertTrue(activity.isFinishing());
        assertFalse(WatchTimer.isRunning(app));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void resetStopsTheSession() throws Exception {
        // A running session for the reset to end.
        WatchTimer.start(app, 10);
        int from = DataLayerBus.SENT.size();
        assertTrue(watchFace(new Intent(PREFIX + "WATCHFACE_RESET_SESSION")).isFinishing());
        assertFalse(WatchTimer.isRunning(app));
        assertNotNull(command("\\{\"cmd\":\"stop\",\"open_phone_session\":false\\}", from));
    }
}
