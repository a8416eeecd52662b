/*
 * Holds one log tag, computed once at class initialization from a fixed name.
 */
package unnamed;

public abstract class WorkForegroundTags {
    public static final String TAG;

    static {
        TAG = WorkLogger.tagWithPrefix("WorkForegroundRunnable");
    }
}
