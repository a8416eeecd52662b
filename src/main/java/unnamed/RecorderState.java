/*
 * The watch recording's state: the id of the running recording session, kept under
 * active_session_id in the "psyclock_recording" preferences (the recording service writes the
 * same key), and starting a recording through the recording service.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixvenix.psyclock.audio.RecordingService;

import java.util.UUID;

public final class RecorderState {
    private final Context context;

    public RecorderState(Context context) {
        this.context = context.getApplicationContext();
    }

    public UUID current() {
        String id = PrefsProvider.get(context, "psyclock_recording").getString("active_session_id", null);
        try {
            return id == null ? null : UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setCurrent(Object sessionId) {
        PrefsProvider.get(context, "psyclock_recording").edit()
                .putString("active_session_id", sessionId == null ? null : sessionId.toString())
                .apply();
    }

    // Starts recording a new session of the given length; the caller holds the microphone.
    public UUID start(int minutes) {
        UUID sessionId = UUID.randomUUID();
        setCurrent(sessionId);
        context.startForegroundService(new Intent(context, RecordingService.class)
                .putExtra("action", "start")
                .putExtra("session_id", sessionId.toString())
                .putExtra("duration_min", Math.max(1, minutes)));
        Utils.notifyChanged(context);
        return sessionId;
    }
}
