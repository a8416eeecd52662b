/*
 * Hands the phone's timer settings on to the watch: the default session length, the pre-alert
 * switch, minutes and code, and the end code. The latest push is kept as JSON in lastPush and sent
 * to every connected watch on /psyclock/ui/session_defaults, the path on which the watch takes its
 * session defaults ({"minutes":N,...}) and which it asks for with "/request". The timer's state goes
 * on /psyclock/timer/state.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WatchSync {
    public static final String SESSION_DEFAULTS_PATH = "/psyclock/ui/session_defaults";
    public static final LazyState lastPush = FlowFactory.create(null);
    // One sender thread, so pushes reach the watch in the order they were made and the last one wins.
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "watch-sync");
        thread.setDaemon(true);
        return thread;
    });

    public static void push(Context context, int defaultMinutes, Boolean prealertEnabled, int prealertMinutes,
            String prealertInfo, String endInfo) {
        String json;
        try {
            json = new JSONObject()
                    .put("minutes", defaultMinutes)
                    .put("prealertEnabled", Boolean.TRUE.equals(prealertEnabled))
                    .put("prealertMinutes", prealertMinutes)
                    .put("prealertInfo", prealertInfo)
                    .put("endInfo", endInfo)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        lastPush.setValue(json);
        Context app = context.getApplicationContext();
        // Sending waits for the Data Layer's tasks, so it runs off the caller's (main) thread.
        SENDER.execute(() -> send(app, SESSION_DEFAULTS_PATH, json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The path on which the watch gets the phone's timer state. */
    public static final String TIMER_STATE_PATH = "/psyclock/timer/state";

    /**
     * Sends the phone's timer state to every connected watch as JSON: the timer's values, whether
     * the watch records and whether the phone does.
     */
    public static void sendTimerState(Context context, TimerState state, boolean watchRecording) {
        String json;
        try {
            json = new JSONObject()
                    .put("isRunning", state.isRunning)
                    .put("isPaused", state.isPaused)
                    .put("durationMs", state.durationMs)
                    .put("endWallTimeMs", state.endWallTimeMs)
                    .put("lastAckWallTimeMs", state.lastAckWallTimeMs)
                    .put("pausedRemainingMs", state.pausedRemainingMs)
                    .put("isWatchRecording", watchRecording)
                    .put("isPhoneRecording", PhoneRecorder.running())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Context app = context.getApplicationContext();
        SENDER.execute(() -> send(app, TIMER_STATE_PATH, json.getBytes(StandardCharsets.UTF_8)));
    }

    // Sends to every connected node; a node that cannot be reached is skipped.
    static void send(Context context, String path, byte[] payload) {
        try {
            List<Node> nodes = com.google.android.gms.tasks.Tasks.await(Wearables.nodeClient(context).getConnectedNodes());
            MessageClient client = Wearables.messageClient(context);
            for (Node node : nodes) {
                try {
                    com.google.android.gms.tasks.Tasks.await(client.sendMessage(node.getId(), path, payload));
                } catch (Exception e) {
                    Log.w("WatchSync", "send " + path + " to " + node.getId() + " failed", e);
                }
            }
        } catch (Exception e) {
            Log.w("WatchSync", "no connected watch for " + path, e);
        }
    }
}
