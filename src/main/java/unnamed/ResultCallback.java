/*
 * Microphone permission results of the watch activities, by variant: 0 for MainActivity (a grant
 * starts the recording for the session), 2 for WatchFaceActionActivity (a grant runs its pending
 * action; a refusal ends the action).
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.ixvenix.psyclock.R;
import com.ixvenix.psyclock.presentation.WatchFaceActionActivity;

public final class ResultCallback implements ActivityResultCallback<Boolean> {
    private final int variant;
    private final Activity activity;

    public ResultCallback(int variant, Activity activity) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        boolean allowed = Boolean.TRUE.equals(granted);
        if (!allowed) {
            Toast.makeText(activity, activity.getString(R.string.watch_microphone_denied), Toast.LENGTH_SHORT).show();
        }
        if (variant == 2) {
            WatchFaceActionActivity watchFace = (WatchFaceActionActivity) activity;
            PermissionCallback pending = watchFace.pendingCallback;
            watchFace.pendingCallback = null;
            if (allowed && pending != null) {
                pending.onGranted();
            } else {
                watchFace.finish();
            }
        } else if (variant == 0 && allowed) {
            MainContent.startRecording(activity);
        }
    }
}
