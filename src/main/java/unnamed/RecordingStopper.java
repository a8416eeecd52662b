// Stops the watch recording through the recording service. The int of stop picks what to stop: 1
// is the recording, the only work of this kind the watch runs; the constructor's int is the
// caller's tag and picks nothing.
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixvenix.psyclock.audio.RecordingService;

public final class RecordingStopper {
    public static final int RECORDING = 1;
    private final Context context;

    public RecordingStopper(Context context, int tag) {
        this.context = context;
    }

    public void stop(int what, StopMode mode) {
        if (what != RECORDING) {
            return;
        }
        Intent intent = new Intent(context, RecordingService.class);
        if (mode == StopMode.HARD) {
            context.stopService(intent);
        } else {
            context.startService(intent.putExtra("action", "stop"));
        }
    }
}
