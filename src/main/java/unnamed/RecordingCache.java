// Audio of watch recording sessions that could not reach the phone: per session id, the chunks
// (by sequence number) still to deliver, and when the recording began. The phone asks for them on
// /psyclock/audio/offline/import_request (JSON requestId, sessionIds: none names them all): the
// watch answers /psyclock/audio/offline/import_response (requestId, sessions: the ids it sends),
// then streams each as a recording of its own (stream_start with requestId, storageId and start_ms;
// its chunks numbered from 0; stream_end). The phone tells each outcome on
// /psyclock/audio/offline/import_result. /psyclock/audio/offline/delete_request (requestId,
// sessionIds) drops them here; the answer is /psyclock/audio/offline/delete_result (requestId,
// deletedIds). /psyclock/audio/offline/pending (sessions) tells the phone which ones wait.
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.Wearable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class RecordingCache {
    public static final Map<Object, Map<Integer, byte[]>> sessions = new ConcurrentHashMap<>();
    public static final Map<Object, Long> startedAt = new ConcurrentHashMap<>();

    private RecordingCache() {
    }

    // The ids asked for (all kept ones when the list is empty or missing) that are kept here.
    private static List<Object> named(JSONObject request) {
        JSONArray ids = request.optJSONArray("sessionIds");
        Set<String> wanted = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length(); i++) {
            wanted.add(ids.optString(i));
        }
        List<Object> found = new ArrayList<>();
        for (Map.Entry<String, Object> id : byText().entrySet()) {
            if (wanted.isEmpty() || wanted.contains(id.getKey())) {
                found.add(id.getValue());
            }
        }
        return found;
    }

    private static Map<String, Object> byText() {
        Map<String, Object> all = new TreeMap<>();
        for (Object id : sessions.keySet()) {
            all.put(id.toString(), id);
        }
        return all;
    }

    public static void sendImport(Context context, String phoneNode, byte[] data) throws Exception {
        JSONObject request = new JSONObject(new String(data, Encodings.UTF_8));
        String requestId = request.getString("requestId");
        List<Object> ids = named(request);
        JSONArray names = new JSONArray();
        for (Object id : ids) {
            names.put(id.toString());
        }
        send(context, phoneNode, "/psyclock/audio/offline/import_response",
                new JSONObject().put("requestId", requestId).put("sessions", names));
        for (Object id : ids) {
            Map<Integer, byte[]> chunks = sessions.get(id);
            if (chunks == null) {
                continue;
            }
            UUID transfer = UUID.randomUUID();
            Long start = startedAt.get(id);
            send(context, phoneNode, "/psyclock/audio/stream_start", new JSONObject()
                    .put("session_id", transfer.toString()).put("sample_rate", RecordingWorker.SAMPLE_RATE)
                    .put("start_ms", start == null ? 0L : start).put("requestId", requestId)
                    .put("storageId", id.toString()));
            int seq = 0;
            for (byte[] chunk : new TreeMap<>(chunks).values()) {
                // The kept chunk carries its old number; the phone counts this stream from 0.
                byte[] renumbered = chunk.clone();
                ByteBuffer.wrap(renumbered).putInt(0, seq++);
                Tasks.await(Wearable.getMessageClient(context).sendMessage(phoneNode, "/psyclock/audio/chunk/" + transfer, renumbered));
            }
            send(context, phoneNode, "/psyclock/audio/stream_end", new JSONObject()
                    .put("session_id", transfer.toString()).put("chunks", seq).put("undelivered", 0));
        }
    }

    public static void delete(Context context, String phoneNode, byte[] data) throws Exception {
        JSONObject request = new JSONObject(new String(data, Encodings.UTF_8));
        JSONArray deleted = new JSONArray();
        JSONArray ids = request.optJSONArray("sessionIds");
        // A delete names what it drops: an empty list drops nothing.
        if (ids != null && ids.length() > 0) {
            for (Object id : named(request)) {
                sessions.remove(id);
                startedAt.remove(id);
                deleted.put(id.toString());
            }
        }
        send(context, phoneNode, "/psyclock/audio/offline/delete_result",
                new JSONObject().put("requestId", request.getString("requestId")).put("deletedIds", deleted));
        announce(context, phoneNode);
    }

    public static void announce(Context context, String phoneNode) throws Exception {
        send(context, phoneNode, "/psyclock/audio/offline/pending",
                new JSONObject().put("sessions", new JSONArray(byText().keySet())));
    }

    private static void send(Context context, String phoneNode, String path, JSONObject json) throws Exception {
        Tasks.await(Wearable.getMessageClient(context).sendMessage(phoneNode, path, json.toString().getBytes(Encodings.UTF_8)));
    }
}
