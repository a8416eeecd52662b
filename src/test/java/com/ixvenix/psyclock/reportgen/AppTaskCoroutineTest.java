/*
 * Runs AppTaskCoroutine, which sends an offline-audio delete request to a watch node and returns
 * the answer it is given. run adapts the task to runBlocking, so each test blocks until the task
 * completes or throws. The first test registers a listener on DataLayerBus's watch side; on the
 * delete path it calls complete on the object also handed to the task. It then checks both the
 * returned value and the JSON message that was sent. The second test targets an unknown node and
 * expects an IllegalStateException.
 */
package com.ixvenix.psyclock.reportgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.wearable.DataLayerBus;
import com.google.android.gms.wearable.MessageClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import unnamed.AppTaskCoroutine;
import unnamed.bt0;
import unnamed.cl0;
import unnamed.tr0;

/** The watch's offline-audio delete request of AppTaskCoroutine, run as a coroutine on its own. */
@RunWith(RobolectricTestRunner.class)
public class AppTaskCoroutineTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept in a field so that tearDown can remove it; otherwise it would stay registered on the
     * bus after this test.
     */
    private MessageClient.OnMessageReceivedListener watch;

    @After
    public void tearDown() {
        if (watch != null) {
            DataLayerBus.watch().messageClient().removeListener(watch);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Object run(AppTaskCoroutine task) throws InterruptedException {
        // Adapts runBlocking's (scope, continuation) pair to the task's invoke. Raw types are used
        // because the casts cross generic boundaries.
        Function2 block = (scope, c) -> task.invoke(bt0.of((kotlinx.coroutines.CoroutineScope) scope), tr0.of((kotlin.coroutines.Continuation<Object>) c));
        // runBlocking holds the test thread until the block finishes, then returns its value or
        // rethrows its exception.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void deleteRequestGoesToTheWatchAndTheReplyIsTheResult() throws Exception {
        cl0 reply = new cl0();
        // The watch answers the request; the reply reaches the waiting task.
        watch = event -> {
            if (event.getPath().equals("/psyclock/audio/offline/delete_request")) {
                // The reply carries the sender's node id, and the assertion expects "phone-node".
                // So the bus reports the phone as the sender of the request.
                reply.complete("deleted:" + event.getSourceNodeId());
            }
        };
        DataLayerBus.watch().messageClient().addListener(watch);
        // The count of messages sent so far, so await searches only the messages this test causes.
        int before = DataLayerBus.SENT.size();
        AppTaskCoroutine task = new AppTaskCoroutine("req-7", Arrays.asList(5L, 9L), context, "watch-node", reply, null, 11);

        assertEquals("deleted:phone-node", run(task));

        DataLayerBus.Sent sent = DataLayerBus.await(s -> s.path.equals("/psyclock/audio/offline/delete_request"), before, 1000);
        assertNotNull(sent);
        JSONObject body = new JSONObject(sent.text());
        assertEquals("req-7", body.getString("requestId"));
        // The session ids 5 and 9 are serialised as the JSON array [5,9].
        assertEquals("[5,9]", body.getJSONArray("sessionIds").toString());
    }

    @Test
    public void unreachableWatchFailsWithoutWaiting() throws Exception {
        // Nothing ever calls complete on this reply object. So run can only return because the
        // task fails before waiting for a reply.
        AppTaskCoroutine task = new AppTaskCoroutine("req-8", Arrays.asList(1L), context, "no-such-node", new cl0(), null, 11);
        try {
            run(task);
            fail("expected watch_unavailable");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().contains("watch_unavailable"));
        }
    }
}
