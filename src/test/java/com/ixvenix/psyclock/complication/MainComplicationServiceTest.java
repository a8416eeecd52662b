/*
 * Checks that MainComplicationService hands out a binder for the complication update-request
 * action and none for the action "other", and that a second bind returns the very same binder. The
 * update helper asks that binder for data and reads what its callback delivers. The test then
 * checks the idle text, description and tap target, starts a 25-minute watch timer, and checks
 * that the next update reports the minutes left.
 */
package com.ixvenix.psyclock.complication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvenix.psyclock.presentation.SessionControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ComplicationBinder;
import unnamed.ComplicationData;
import unnamed.WatchTimer;

/** W6: the complication's data for the watch timer's state, and its tap. */
@RunWith(RobolectricTestRunner.class)
public class MainComplicationServiceTest {
    /**
     * The action string onBind is given; an intent with any other action, such as "other" below,
     * gets null.
     */
    private static final String UPDATE = "android.support.wearable.complications.ACTION_COMPLICATION_UPDATE_REQUEST";

    /**
     * Requests one update and returns the data its callback delivered, or null if none arrived.
     * The ids 7 and 3 are arbitrary.
     */
    private static ComplicationData update(ComplicationBinder binder) {
        // A one-element array, because a lambda cannot assign a local variable but can fill an
        // array slot.
        ComplicationData[] got = new ComplicationData[1];
        binder.onUpdate(7, 3, (id, data) -> got[0] = data);
        // Runs work posted to the main looper, so a callback delivered there has filled got[0]
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        return got[0];
    }

    @Test
    public void updateRequestGetsBinderWhoseDataFollowsTheTimer() {
        MainComplicationService service = Robolectric.buildService(MainComplicationService.class).create().get();
        assertNull(service.onBind(new Intent("other")));
        ComplicationBinder binder = (ComplicationBinder) service.onBind(new Intent(UPDATE));
        // assertSame checks identity, so a service that built a new binder on each bind would fail
        // here.
        assertSame(binder, service.onBind(new Intent(UPDATE)));

        ComplicationData idle = update(binder);
        assertEquals("Start", idle.text.getText());
        assertEquals("No session running. Tap to start one.", idle.contentDescription.getText());
        // The tap action's saved intent shows which activity the tap opens.
        Intent tap = shadowOf(idle.tapAction).getSavedIntent();
        assertEquals(SessionControlActivity.class.getName(), tap.getComponent().getClassName());

        // The 25 minutes come back as the text "25 min" and in the spoken description.
        WatchTimer.start(service, 25);
        ComplicationData running = update(binder);
        assertEquals("25 min", running.text.getText());
        assertEquals("Session running, 25 minutes left", running.contentDescription.getText());
    }
}
