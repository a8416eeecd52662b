// Stands in for the merged log helpers under the name the app uses: errors go to android.util.Log.
package unnamed;

import android.util.Log;

public final class Logger {
    public static void e(String message) {
        Log.e("PsyClock", message);
    }
}
