/*
 * The recording thread of RecordingService: reads 16 kHz mono 16-bit audio from the microphone
 * and streams it to the phone over the Data Layer while the service's recording flag is set, no
 * stop was requested and the session's minutes have not run out. Messages, for session id S:
 * /psyclock/audio/stream_start (JSON: session_id, sample_rate, start_ms, minutes), then
 * /psyclock/audio/chunk/S (4-byte big-endian sequence number + PCM) per read, and
 * /psyclock/audio/stream_end (JSON: session_id, chunks, undelivered). Chunks that fail to send
 * wait in the service's pendingClips and go first on the next send; what is left at the end stays
 * in RecordingCache. The phone's /psyclock/audio/stop_stream (payload: the session id as 16 bytes) and
 * /psyclock/audio/stop_all_streams stop the recording. At the end the service cleans up.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;
import com.ixvenix.psyclock.audio.RecordingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class RecordingWorker implements Runnable, MessageClient.OnMessageReceivedListener {
    private static final String TAG = "RecordingWorker";
    public static final int SAMPLE_RATE = 16000;

    private final RecordingService service;
    private final UUID sessionId;
    private final long startMs;
    private final int minutes;
    private MessageClient client;
    private String phoneNode;

    public RecordingWorker(RecordingService service, UUID sessionId, long startMs, int minutes, int tag) {
        this.service = service;
        this.sessionId = sessionId;
        this.startMs = startMs;
        this.minutes = minutes;
    }

    @Override
    public void run() {
        client = Wearable.getMessageClient(service);
        client.addListener(this);
        AudioRecord recorder = null;
        int chunks = 0;
        try {
            int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 2 * 2);
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            recorder.startRecording();
            List<Node> nodes = Tasks.await(Wearable.getNodeClient(service).getConnectedNodes());
            phoneNode = nodes.isEmpty() ? null : nodes.get(0).getId();
            send("/psyclock/audio/stream_start", new JSONObject().put("session_id", sessionId.toString())
                    .put("sample_rate", SAMPLE_RATE).put("start_ms", startMs).put("minutes", minutes).toString().getBytes(Encodings.UTF_8));
            byte[] buffer = new byte[bufferSize];
            long endMs = startMs + minutes * 60_000L;
            while (service.recording.get() && !service.stopRequested && System.currentTimeMillis() < endMs) {
                int read = recorder.read(buffer, 0, buffer.length);
                if (read < 0) {
                    break;
                }
                if (read == 0 || service.paused) {
                    continue;
                }
                byte[] chunk = ByteBuffer.allocate(4 + read).putInt(chunks).put(buffer, 0, read).array();
                service.pendingClips.put(chunks++, chunk);
                flush();
            }
        } catch (Exception e) {
            Log.w(TAG, "recording " + sessionId + " failed", e);
        } finally {
            if (recorder != null) {
                try {
                    recorder.stop();
                } catch (IllegalStateException ignored) {
                }
                recorder.release();
            }
            client.removeListener(this);
            finish(chunks);
        }
    }

    // Sends the waiting chunks in order; stops at the first that fails.
    private void flush() {
        for (Object seq : new TreeMap<Object, Object>(service.pendingClips).keySet()) {
            if (!send("/psyclock/audio/chunk/" + sessionId, (byte[]) service.pendingClips.get(seq))) {
                return;
            }
            service.pendingClips.remove(seq);
        }
    }

    private void finish(int chunks) {
        flush();
        Map<Integer, byte[]> undelivered = new TreeMap<>();
        for (Object seq : service.pendingClips.keySet()) {
            undelivered.put((Integer) seq, (byte[]) service.pendingClips.get(seq));
        }
        if (!undelivered.isEmpty()) {
            RecordingCache.startedAt.put(sessionId, startMs);
            RecordingCache.sessions.put(sessionId, undelivered);
        }
        try {
            send("/psyclock/audio/stream_end", new JSONObject().put("session_id", sessionId.toString())
                    .put("chunks", chunks).put("undelivered", undelivered.size()).toString().getBytes(Encodings.UTF_8));
        } catch (JSONException e) {
            Log.w(TAG, "stream end", e);
        }
        service.cleanUp();
    }

    private boolean send(String path, byte[] data) {
        if (phoneNode == null) {
            return false;
        }
        try {
            Tasks.await(client.sendMessage(phoneNode, path, data));
            return true;
        } catch (Exception e) {
            Log.w(TAG, "send " + path + " failed", e);
            return false;
        }
    }

    // The phone names the session as 16 big-endian bytes; its id as text is taken too.
    private boolean isThisSession(byte[] data) {
        if (data.length == 16) {
            ByteBuffer id = ByteBuffer.wrap(data);
            return sessionId.equals(new UUID(id.getLong(), id.getLong()));
        }
        return sessionId.toString().equals(new String(data, Encodings.UTF_8).trim());
    }

    @Override
    public void onMessageReceived(MessageEvent event) {
        String path = event.getPath();
        if ("/psyclock/audio/stop_all_streams".equals(path)
                || ("/psyclock/audio/stop_stream".equals(path)
                        && isThisSession(event.getData()))) {
            service.stopRequested = true;
        }
    }
}
