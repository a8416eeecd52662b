/*
 * The watch's side of the Data Layer: sends a message to every connected node (the phone), and
 * while the app is connected listens for the phone's answers (the session defaults) and requests
 * (the import and deletion of the recordings kept in RecordingCache, whose list it sends on connecting).
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Messages {
    private static final String TAG = "Messages";
    static final String SESSION_DEFAULTS_PATH = "/psyclock/ui/session_defaults";
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "watch-messages");
        t.setDaemon(true);
        return t;
    });
    private static volatile Context appContext;
    private static final MessageClient.OnMessageReceivedListener LISTENER = Messages::onMessage;

    private Messages() {
    }

    // Sends in the background; onSent (may be null) runs once every node was tried.
    public static void send(Context context, String path, byte[] payload, Runnable onSent) {
        Context app = context.getApplicationContext();
        SENDER.execute(() -> {
            sendNow(app, path, payload);
            if (onSent != null) {
                onSent.run();
            }
        });
    }

    // Blocks until sent, so only off the main thread. Returns whether some node got it.
    public static boolean sendNow(Context context, String path, byte[] payload) {
        boolean sent = false;
        try {
            List<Node> nodes = Tasks.await(Wearable.getNodeClient(context).getConnectedNodes());
            MessageClient client = Wearable.getMessageClient(context);
            for (Node node : nodes) {
                try {
                    Tasks.await(client.sendMessage(node.getId(), path, payload));
                    sent = true;
                } catch (ExecutionException e) {
                    Log.w(TAG, "send " + path + " to " + node.getId() + " failed", e);
                }
            }
        } catch (ExecutionException e) {
            Log.w(TAG, "no connected nodes for " + path, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return sent;
    }

    public static void setConnected(Context context, boolean connected) {
        appContext = context.getApplicationContext();
        PrefsProvider.get(appContext, "psyclock_watch").edit().putBoolean("connected", connected).apply();
        MessageClient client = Wearable.getMessageClient(appContext);
        // Removed first, so repeated calls keep one registration.
        client.removeListener(LISTENER);
        if (connected) {
            client.addListener(LISTENER);
            SENDER.execute(() -> {
                try {
                    for (Node node : Tasks.await(Wearable.getNodeClient(appContext).getConnectedNodes())) {
                        RecordingCache.announce(appContext, node.getId());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "offline recordings not announced", e);
                }
            });
        }
    }

    private static void onMessage(MessageEvent event) {
        Context context = appContext;
        if (context != null && SESSION_DEFAULTS_PATH.equals(event.getPath())) {
            SessionDefaults.save(context, event.getData());
        }
        boolean importing = "/psyclock/audio/offline/import_request".equals(event.getPath());
        if (context != null && (importing || "/psyclock/audio/offline/delete_request".equals(event.getPath()))) {
            // Answered off the listener's thread, in order with what else the watch sends.
            SENDER.execute(() -> {
                try {
                    if (importing) {
                        RecordingCache.sendImport(context, event.getSourceNodeId(), event.getData());
                    } else {
                        RecordingCache.delete(context, event.getSourceNodeId(), event.getData());
                    }
                } catch (Exception e) {
                    Log.w(TAG, "answer to " + event.getPath() + " failed", e);
                }
            });
        }
    }
}
