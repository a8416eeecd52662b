// Watch face start, once the microphone is allowed: a session of the given minutes starts and
// its recording with it; then the action's activity finishes.
package unnamed;

import com.ixvenix.psyclock.presentation.WatchFaceActionActivity;

public final class StartSession implements PermissionCallback {
    private final WatchFaceActionActivity activity;
    private final int minutes;
    private final boolean openPhone;

    public StartSession(WatchFaceActionActivity activity, int minutes, boolean openPhone) {
        this.activity = activity;
        this.minutes = minutes;
        this.openPhone = openPhone;
    }

    @Override
    public void onGranted() {
        SessionDefaults session = SessionDefaults.load(activity);
        session.minutes = minutes;
        TileActions.startSession(activity, session, openPhone);
        RecorderState recorder = new RecorderState(activity);
        if (recorder.current() == null) {
            recorder.start(minutes);
        }
        activity.finish();
    }
}
