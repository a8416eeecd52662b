/*
 * Sends the timer settings to the watch (TimerSettings.syncWatch: the session defaults on
 * /psyclock/ui/session_defaults).
 */
package unnamed;

import android.content.Context;

public final class SettingsSync {
    public static void sync(Context context, Settings settings, Boolean force, int defaults) {
        TimerSettings.syncWatch(context);
    }
}
