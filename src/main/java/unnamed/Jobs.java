/*
 * Job helpers: createJob hands on to kotlinx's SupervisorJob (a failing child does not cancel
 * the others); prepareStop tells the user that the watch recording is being stopped.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.ixvenix.psyclock.R;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class Jobs {
    private Jobs() {
    }

    public static CompletableJob createJob() {
        return SupervisorKt.SupervisorJob(null);
    }

    public static void prepareStop(Activity activity) {
        Toast.makeText(activity, activity.getString(R.string.watch_recording_stopped), Toast.LENGTH_SHORT).show();
    }
}
