// Watch face recording toggle, once the microphone is allowed: starts recording for the given
// minutes and finishes the action's activity.
package unnamed;

import com.ixvenix.psyclock.presentation.WatchFaceActionActivity;

public final class ToggleRecording implements PermissionCallback {
    private final RecorderState state;
    private final WatchFaceActionActivity activity;
    private final int minutes;

    public ToggleRecording(RecorderState state, WatchFaceActionActivity activity, int minutes) {
        this.state = state;
        this.activity = activity;
        this.minutes = minutes;
    }

    @Override
    public void onGranted() {
        state.start(minutes);
        activity.finish();
    }
}
