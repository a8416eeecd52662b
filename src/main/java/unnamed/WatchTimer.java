/*
 * The watch's session timer state, kept in the "psyclock_timer" preferences: whether a session
 * runs or is paused, its length, when it ends (wall clock) and what is left while paused. A
 * running session whose end has passed counts as over. Also gives the complication's texts.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvenix.psyclock.R;

/**
 * Nothing is cached in fields: every query reads the stored values again and compares them with
 * the current wall clock.
 */
public final class WatchTimer {
    private static final String PREFS = "psyclock_timer";

    private WatchTimer() {
    }

    private static SharedPreferences prefs(Context context) {
        return PrefsProvider.get(context.getApplicationContext(), PREFS);
    }

    public static void start(Context context, int minutes) {
        // Minutes below 1 become 1, so start(ctx, 0) runs 60_000 ms and start(ctx, 25) runs
        // 1_500_000 ms, ending at now + 1_500_000.
        long durationMs = Math.max(1, minutes) * 60_000L;
        prefs(context).edit()
                .putBoolean("running", true)
                .putBoolean("paused", false)
                .putLong("duration_ms", durationMs)
                .putLong("end_wall_ms", System.currentTimeMillis() + durationMs)
                .putLong("paused_remaining_ms", 0L)
                .apply();
    }

    /**
     * duration_ms is kept, so durationMs still gives the last session's length after a stop.
     */
    public static void stop(Context context) {
        prefs(context).edit()
                .putBoolean("running", false)
                .putBoolean("paused", false)
                .putLong("end_wall_ms", 0L)
                .putLong("paused_remaining_ms", 0L)
                .apply();
    }

    public static void pause(Context context) {
        // remainingMs is read while paused is still false, so the frozen value comes from
        // end_wall_ms: with the end 90 s away, paused_remaining_ms becomes 90_000.
        if (isRunning(context) && !isPaused(context)) {
            prefs(context).edit()
                    .putBoolean("paused", true)
                    .putLong("paused_remaining_ms", remainingMs(context))
                    .apply();
        }
    }

    public static void resume(Context context) {
        // The new end is now plus the frozen time, so time spent paused does not count against the
        // session.
        if (isPaused(context)) {
            long remaining = prefs(context).getLong("paused_remaining_ms", 0L);
            prefs(context).edit()
                    .putBoolean("paused", false)
                    .putLong("end_wall_ms", System.currentTimeMillis() + remaining)
                    .putLong("paused_remaining_ms", 0L)
                    .apply();
        }
    }

    public static boolean isRunning(Context context) {
        SharedPreferences p = prefs(context);
        // A paused session never runs out by the clock. An unpaused one whose end has passed reads
        // as not running, though its stored running flag stays true until stop or expire.
        return p.getBoolean("running", false)
                && (p.getBoolean("paused", false) || p.getLong("end_wall_ms", 0L) > System.currentTimeMillis());
    }

    public static boolean isPaused(Context context) {
        // Because isRunning passes whenever paused is set, this comes down to both stored flags
        // being true.
        return isRunning(context) && prefs(context).getBoolean("paused", false);
    }

    public static long durationMs(Context context) {
        return prefs(context).getLong("duration_ms", 0L);
    }

    public static long remainingMs(Context context) {
        if (!isRunning(context)) {
            return 0L;
        }
        SharedPreferences p = prefs(context);
        // While paused the stored value is returned unchanged, however much time passes.
        if (p.getBoolean("paused", false)) {
            return p.getLong("paused_remaining_ms", 0L);
        }
        // The clamp keeps the result at 0 if the clock passes the end between the isRunning check
        // and this read.
        return Math.max(0L, p.getLong("end_wall_ms", 0L) - System.currentTimeMillis());
    }

    // Whole minutes left, rounded up, so a session shows 1 until its last second.
    public static int remainingMinutes(Context context) {
        // For example, 61_000 ms gives (61_000 + 59_999) / 60_000 = 2, and 0 ms gives 0.
        return (int) ((remainingMs(context) + 59_999L) / 60_000L);
    }

    // Ends a session whose time ran out while nobody looked.
    public static void expire(Context context) {
        // The stored flag still says running while isRunning is false only when the end passed
        // without a pause.
        if (prefs(context).getBoolean("running", false) && !isRunning(context)) {
            stop(context);
        }
    }

    public static String complicationText(Context context) {
        // Paused is checked first, because a paused session also counts as running.
        if (isPaused(context)) {
            return context.getString(R.string.watch_timer_paused);
        }
        if (isRunning(context)) {
            return context.getString(R.string.watch_complication_running, remainingMinutes(context));
        }
        return context.getString(R.string.watch_complication_idle);
    }

    public static String complicationDescription(Context context) {
        if (isPaused(context)) {
            return context.getString(R.string.watch_complication_paused_description);
        }
        if (isRunning(context)) {
            return context.getString(R.string.watch_complication_running_description, remainingMinutes(context));
        }
        return context.getString(R.string.watch_complication_idle_description);
    }
}
