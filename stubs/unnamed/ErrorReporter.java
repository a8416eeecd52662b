// Stands in for an outlined error report: logs the failure (android.util.Log).
package unnamed;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable error) {
        Log.e("ErrorReporter", String.valueOf(error.getMessage()), error);
    }

    public static void report(String message) {
        Log.e("ErrorReporter", message);
    }
}
