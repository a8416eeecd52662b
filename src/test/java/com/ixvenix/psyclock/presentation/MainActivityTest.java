/*
 * Drives the watch's MainActivity and SessionControlActivity under Robolectric. Widgets are found
 * by their visible text, and outgoing messages are watched on DataLayerBus. Each test that checks
 * messages first notes the size of DataLayerBus.SENT and then waits only for messages after that
 * index, so messages from earlier tests can't match. Covered are the first screen and its requests
 * to the phone, a session started with the phone's default length, the microphone permission path
 * for recording, deep-link filtering, and the tap activity that forwards to MainActivity.
 */
package com.ixvenix.psyclock.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;


import com.google.android.gms.wearable.DataLayerBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.Utils;
import unnamed.WatchTimer;

/** W1-W3: the timer screen, its deep link and the complication's tap activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Collects every TextView under the view in depth-first order; Buttons are included because
     * they extend TextView.
     */
    private static List<TextView> texts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first view whose text equals the string exactly, or null, so a non-null result
     * shows the label is on screen.
     */
    private static TextView find(MainActivity activity, String text) {
        for (TextView view : texts(activity.findViewById(android.R.id.content), new ArrayList<>())) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void launchShowsTimerAsksPhoneAndStartButtonStartsSession() throws Exception {
        // Messages sent before this index, for example by other tests, are ignored by await.
        int from = DataLayerBus.SENT.size();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any phone reply, the screen shows the idle state with a 50-minute length.
        assertNotNull(find(activity, "Ready"));
        assertNotNull(find(activity, "50:00"));
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/ui/theme/request"), from, 5000));
        assertNotNull(DataLayerBus.await(m -> m.path.equals("/psyclock/ui/session_defaults/request"), from, 5000));
        // Launching stores connected=true in the psyclock_watch preferences.
        assertTrue(context.getSharedPreferences("psyclock_watch", 0).getBoolean("connected", false));

        // The phone's answer to the defaults request becomes the session length.
        DataLayerBus.phone().messageClient().sendMessage(DataLayerBus.watch().getId(), "/psyclock/ui/session_defaults",
                "{\"minutes\":30}".getBytes(StandardCharsets.UTF_8));
        // This gives the phone's reply time to arrive; if Start were pressed earlier, the session
        // would keep the 50-minute default.
        Thread.sleep(300);
        ((Button) find(activity, "Start")).performClick();
        assertTrue(WatchTimer.isRunning(context));
        // 30 minutes is 1,800,000 ms.
        assertEquals(30 * 60_000L, WatchTimer.durationMs(context));
        assertNotNull(find(activity, "Session running"));
        assertNotNull(find(activity, "Stop"));
    }

    @Test
    public void recordButtonAsksForMicrophoneAndRecordsOnGrant() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((Button) find(activity, "Record")).performClick();
        // Without the permission, Record asks for RECORD_AUDIO instead of starting the service.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // The permission is granted before the callback, so any check made while starting the
        // recording passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("start", service.getStringExtra("action"));
        // The recording takes the screen's 50-minute default.
        assertEquals(50, service.getIntExtra("duration_min", 0));
    }

    @Test
    public void vibrationInfoDeepLinkIsSentOthersAreIgnored() throws Exception {
        int from = DataLayerBus.SENT.size();
        // Each of these links differs from the accepted one in exactly one part: the scheme, the
        // host or the action.
        for (String uri : new String[] {"other://launch?action=vibration_info&info=a",
                "psyclock://other?action=vibration_info&info=b", "psyclock://launch?action=other&info=c"}) {
            Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(uri))).setup();
        }
        Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("psyclock://launch?action=vibration_info&info=x"))).setup();
        // Commands go out in order, so the first vibration_info after the ignored links is the good one.
        DataLayerBus.Sent sent = DataLayerBus.await(
                m -> m.path.equals(Utils.COMMAND_PATH) && m.text().contains("vibration_info"), from, 5000);
        // The info parameter is copied into the command unchanged.
        assertEquals("{\"cmd\":\"vibration_info\",\"info\":\"x\"}", sent.text());
    }

    @Test
    public void sessionControlOpensMainActivityOnTop() {
        SessionControlActivity activity = Robolectric.buildActivity(SessionControlActivity.class).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Exactly these two flags, so an existing MainActivity is brought to the front instead of
        // a second one being stacked.
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        // The tap activity finishes itself right after forwarding.
        assertTrue(activity.isFinishing());
    }
}
