// Stands in for ML Kit's MobileVisionBase logger (a GmsLogger): errors go to android.util.Log.
package unnamed;

import android.util.Log;

public final class MobileVisionLog {
    public static final MobileVisionLog logger = new MobileVisionLog();

    public void error(Throwable error, String tag, String message) {
        Log.e(tag, message, error);
    }
}
