/*
 * Runs RecordingService under Robolectric with a scripted microphone source. Start must put the
 * service in the foreground, hold a wake lock, save the session id in the "psyclock_recording"
 * preferences and send audio chunks on DataLayerBus. Stop must clear the id and send stream_end,
 * after which the worker stops the service itself and releases the wake lock. A second test checks
 * that a start without the record permission, or without a session id, stops the service at once.
 * The microphone source is static state on ShadowAudioRecord, so it is cleared after every test.
 */
package com.ixvenix.psyclock.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;

import com.google.android.gms.wearable.DataLayerBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.Arrays;
import java.util.UUID;

/** W7: the recording service streams the microphone to the phone and stops on request. */
@RunWith(RobolectricTestRunner.class)
public class RecordingServiceTest {
    /**
     * The application object is used both to grant the record permission and to read the service's
     * shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds a start request carrying the session id and a duration of 5 minutes. Both tests use
     * it so that only the condition under test varies.
     */
    private static Intent start(String sessionId) {
        return new Intent().putExtra("action", "start").putExtra("session_id", sessionId).putExtra("duration_min", 5);
    }

    /**
     * Runs after each test so that one test's scripted source never feeds audio into another test.
     */
    @After
    public void clearMicrophone() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void startStreamsMicrophoneToPhoneAndStopEndsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        byte[] voice = new byte[64];
        Arrays.fill(voice, (byte) 7);
        // The microphone gives one stretch of audio, then waits with nothing to read.
        boolean[] given = {false};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // given is a one-element array because the anonymous class can only capture
                // effectively final locals. The first call copies the 64 bytes of value 7 into
                // data and returns 64.
                if (!given[0]) {
                    given[0] = true;
                    System.arraycopy(voice, 0, data, offset, voice.length);
                    return voice.length;
                }
                // Every later read sleeps 5 ms and returns 0 bytes, so the reading loop keeps
                // waiting without producing more audio. The interrupt flag is restored so that a
                // stopping worker still sees it.
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return 0;
            }
        });
        String sid = UUID.randomUUID().toString();
        // Counts the messages already on the shared bus, so the later awaits only match messages
        // sent by this test.
        int from = DataLayerBus.SENT.size();
        // create() does not deliver the intent, so onStartCommand is called explicitly with start
        // id 1.
        ServiceController<RecordingService> controller = Robolectric.buildService(RecordingService.class, start(sid)).create();
        RecordingService service = controller.get();
        service.onStartCommand(start(sid), 0, 1);

        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // The most recently created wake lock is the one the service took on start.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        SharedPreferences prefs = app.getSharedPreferences("psyclock_recording", 0);
        assertEquals(sid, prefs.getString("active_session_id", null));
        // Waits up to 5000 ms for the first message, sent at or after from, on this session's
        // chunk path.
        DataLayerBus.Sent chunk = DataLayerBus.await(m -> m.path.equals("/psyclock/audio/chunk/" + sid), from, 5000);
        // The chunk carries a 4-byte prefix, and the bytes after it must equal the 64 microphone
        // bytes.
        assertArrayEquals(voice, Arrays.copyOfRange(chunk.data, 4, chunk.data.length));

        // The stop request carries only the action, so the service must act on the session already
        // stored in preferences.
        service.onStartCommand(new Intent().putExtra("action", "stop"), 0, 2);
        assertNull(prefs.getString("active_session_id", null));
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/audio/stream_end"), from, 5000));
        // The worker's clean-up ends with stopSelf.
        for (int i = 0; i < 1000 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(20);
        }
        // Shutdown happens on the worker's thread, so the test first polls up to 1000 times at 20
        // ms, then requires the service stopped and the wake lock no longer held.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void startWithoutPermissionOrSessionIdStopsAtOnce() {
        // No permission has been granted yet in this test, and the service is built without an
        // intent.
        RecordingService noPermission = Robolectric.buildService(RecordingService.class).create().get();
        noPermission.onStartCommand(start(UUID.randomUUID().toString()), 0, 1);
        assertTrue(shadowOf(noPermission).isStoppedBySelf());
        // No foreground notification was ever posted, so the refusal happens before the service
        // enters the foreground.
        assertNull(shadowOf(noPermission).getLastForegroundNotification());

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecordingService noId = Robolectric.buildService(RecordingService.class).create().get();
        // The permission is now granted, but the intent has no session_id.
        noId.onStartCommand(new Intent().putExtra("action", "start").putExtra("duration_min", 5), 0, 1);
        assertTrue(shadowOf(noId).isStoppedBySelf());
        // The recording flag was never set, so no capture started.
        assertFalse(noId.recording.get());
    }
}
