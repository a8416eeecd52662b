// Stands in for androidx.camera.core.Logger.d (android.util.Log).
package unnamed;

import android.util.Log;

public final class DebugLog {
    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
