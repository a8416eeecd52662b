// Watch face resume, once the microphone is allowed: a paused session goes on (the phone gets
// {"cmd":"resume"}), with no session one starts with the saved defaults; the recording runs for
// what is left. Then the action's activity finishes.
package unnamed;

import com.ixvenix.psyclock.presentation.WatchFaceActionActivity;

public final class ResumeSession implements PermissionCallback {
    private final WatchFaceActionActivity activity;
    private final boolean openPhone;

    public ResumeSession(WatchFaceActionActivity activity, boolean openPhone) {
        this.activity = activity;
        this.openPhone = openPhone;
    }

    @Override
    public void onGranted() {
        if (WatchTimer.isPaused(activity)) {
            WatchTimer.resume(activity);
            TileActions.sendCommand(activity, "resume", 0, openPhone);
            Utils.notifyChanged(activity);
        } else if (!WatchTimer.isRunning(activity)) {
            TileActions.startSession(activity, SessionDefaults.load(activity), openPhone);
        }
        RecorderState recorder = new RecorderState(activity);
        if (recorder.current() == null) {
            recorder.start(WatchTimer.remainingMinutes(activity));
        }
        activity.finish();
    }
}
