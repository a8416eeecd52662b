/*
 * The watch's timer screen, the root content of MainActivity, built from plain views: the time
 * left (or the default length when no session runs), the session and recording status, and the
 * buttons Start/Stop, Pause/Resume (while a session runs) and Record/Stop recording. The screen
 * refreshes every second.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.presentation.MainActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Although it is invoked with a composer and a change mask, it ignores both and builds plain
 * Android views. The view fields are assigned in invoke and then rewritten by refresh on every
 * click and every tick.
 */
public final class MainContent implements Function2<Object, Object, Object> {
    private final MainActivity activity;
    private TextView timer;
    private TextView status;
    private Button startStop;
    private Button pauseResume;
    private Button record;

    public MainContent(MainActivity activity, int tag) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        timer = new TextView(activity);
        timer.setTextSize(32);
        timer.setGravity(Gravity.CENTER);
        status = new TextView(activity);
        status.setGravity(Gravity.CENTER);
        startStop = new Button(activity);
        pauseResume = new Button(activity);
        record = new Button(activity);
        // The order of this array is the top-to-bottom order on screen.
        for (View view : new View[] {timer, status, startStop, pauseResume, record}) {
            column.addView(view);
        }
        // The choice is made from WatchTimer's state at the moment of the click, and a new session
        // takes its length from SessionDefaults. Calling refresh right after updates the labels
        // without waiting up to a second for the next tick.
        startStop.setOnClickListener(v -> {
            if (WatchTimer.isRunning(activity)) {
                TileActions.stopSession(activity, true);
            } else {
                TileActions.startSession(activity, SessionDefaults.load(activity), true);
            }
            refresh();
        });
        pauseResume.setOnClickListener(v -> {
            // Paused is read before the toggle, so the command sent names the action just taken: a
            // paused timer is resumed and "resume" is sent.
            boolean paused = WatchTimer.isPaused(activity);
            if (paused) {
                WatchTimer.resume(activity);
            } else {
                WatchTimer.pause(activity);
            }
            TileActions.sendCommand(activity, paused ? "resume" : "pause", 0, false);
            Utils.notifyChanged(activity);
            refresh();
        });
        record.setOnClickListener(v -> {
            toggleRecording();
            refresh();
        });
        activity.setContentView(column);
        refresh();
        // The Runnable posts itself again after each run, so the screen refreshes about once a
        // second. The direct refresh just before it fills the views before the first tick.
        column.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
                column.postDelayed(this, 1000);
            }
        }, 1000);
        return Unit.INSTANCE;
    }

    /**
     * A current recording is stopped: prepareStop runs first, the current entry is cleared, then
     * the recording is stopped in SOFT mode. Without a recording, one starts only if RECORD_AUDIO
     * is already granted; otherwise the activity's permission launcher is asked.
     */
    private void toggleRecording() {
        Coroutines.launch(Scopes.create(Schedulers.IO), null, new ToggleRecordingRequest(activity.getApplicationContext(), null, 1), 3);
        RecorderState state = new RecorderState(activity);
        if (state.current() != null) {
            Jobs.prepareStop(activity);
            state.setCurrent(null);
            new RecordingStopper(activity.getApplicationContext(), 0).stop(RecordingStopper.RECORDING, StopMode.SOFT);
            Utils.notifyChanged(activity);
        } else if (Utils.checkPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            startRecording(activity);
        } else {
            activity.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    // Records for what is left of the session, or for the default length without one.
    public static void startRecording(Activity activity) {
        Context context = activity.getApplicationContext();
        // For example, a running session with 12 minutes left records for 12 minutes; with no
        // session, the stored default length is used.
        int minutes = WatchTimer.isRunning(context) ? WatchTimer.remainingMinutes(context) : SessionDefaults.load(context).minutes;
        new RecorderState(context).start(minutes);
    }

    private void refresh() {
        boolean running = WatchTimer.isRunning(activity);
        boolean paused = WatchTimer.isPaused(activity);
        // With no session, the default is shown as a full length: 25 minutes gives 1,500,000 ms.
        long ms = running ? WatchTimer.remainingMs(activity) : SessionDefaults.load(activity).minutes * 60_000L;
        // Rounding up keeps a partial second on the display: 61,001 ms gives 62 s, shown as
        // "01:02", and 999 ms shows as "00:01". Only 0 ms shows "00:00".
        long seconds = (ms + 999) / 1000;
        // Locale.ROOT keeps the digits ASCII in every device language. %02d pads to at least two
        // digits, so 100 minutes or more still prints in full.
        timer.setText(String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
        // Paused is tested before running, so a paused session reads as paused.
        String state = activity.getString(paused ? R.string.watch_timer_paused
                : running ? R.string.watch_timer_running : R.string.watch_timer_ready);
        if (new RecorderState(activity).current() != null) {
            state += " · " + activity.getString(R.string.watch_recording_on);
        }
        status.setText(state);
        startStop.setText(running ? R.string.watch_button_stop : R.string.watch_button_start);
        // Pause/Resume has no meaning without a session, so it is removed from the layout rather
        // than just disabled.
        pauseResume.setVisibility(running ? View.VISIBLE : View.GONE);
        pauseResume.setText(paused ? R.string.watch_button_resume : R.string.watch_button_pause);
        record.setText(new RecorderState(activity).current() != null ? R.string.watch_button_record_stop : R.string.watch_button_record);
    }
}
