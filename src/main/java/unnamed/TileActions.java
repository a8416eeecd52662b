/*
 * What the watch's tile and watch face actions do to a session: start one (the watch timer runs
 * and the phone gets {"cmd":"start"} with the minutes), stop one (timer and recording end, the
 * phone gets {"cmd":"stop"}), log an event, and give the acknowledgement feedback. The
 * open_phone_session flag goes to the phone with the command.
 */
package unnamed;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import com.ixvenix.psyclock.R;

import org.json.JSONException;
import org.json.JSONObject;

public final class TileActions {
    private static final String TAG = "TileActions";

    private TileActions() {
    }

    public static void startSession(Context context, SessionDefaults defaults, boolean openPhone) {
        WatchTimer.start(context, defaults.minutes);
        sendCommand(context, "start", defaults.minutes, openPhone);
        Utils.notifyChanged(context);
    }

    public static void stopSession(Context context, boolean openPhone) {
        WatchTimer.stop(context);
        RecorderState recorder = new RecorderState(context);
        if (recorder.current() != null) {
            recorder.setCurrent(null);
            new RecordingStopper(context, 0).stop(RecordingStopper.RECORDING, StopMode.SOFT);
        }
        sendCommand(context, "stop", 0, openPhone);
        Utils.notifyChanged(context);
    }

    // Sends {"cmd":..., "open_phone_session":...} and, for a start, the minutes.
    static void sendCommand(Context context, String cmd, int minutes, boolean openPhone) {
        try {
            JSONObject json = new JSONObject().put("cmd", cmd).put("open_phone_session", openPhone);
            if (minutes > 0) {
                json.put("minutes", minutes);
            }
            Utils.sendMessage(context, json.toString().getBytes(Encodings.UTF_8));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // Logs the event and keeps when it last happened (event_<name>_ms in the timer preferences).
    public static void logEvent(Context context, String name, Object detail) {
        Log.i(TAG, detail == null ? name : name + ": " + detail);
        PrefsProvider.get(context.getApplicationContext(), "psyclock_timer").edit()
                .putLong("event_" + name + "_ms", System.currentTimeMillis())
                .apply();
    }

    // A short buzz and a toast.
    public static void showAckFeedback(Context context) {
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE));
        }
        Toast.makeText(context, context.getString(R.string.watch_ack_feedback), Toast.LENGTH_SHORT).show();
    }
}
