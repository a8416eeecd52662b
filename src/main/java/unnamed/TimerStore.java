/*
 * Keeps one countdown timer state in preferences under "timer_state_json" and mirrors it into a
 * state holder and a static copy. Every public action first calls ensureInitialized. Each action
 * then normalizes the current state, builds the next one, saves it, and publishes it to the holder
 * and the widget. Only reset asks publishState to report a finished timer.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public abstract class TimerStore {

    public static PreferenceStore prefs;

    public static Context appContext;

    public static final LazyState stateHolder =
        FlowFactory.create(new TimerState());

    /**
     * This is the last published state, which publishState compares against to see whether a
     * running timer just stopped.
     */
    public static TimerState state = new TimerState();

    public static final FlowWrapper stateFlow = new FlowWrapper(stateHolder);

    // Records the acknowledgement time of a running timer.
    public static void start(Context context) {
        ensureInitialized(context);
        TimerState normalized = normalize((TimerState) stateHolder.getValue());
        if (!normalized.isRunning) return;
        TimerState next = TimerState.copy(normalized, false, false, 0L, System.currentTimeMillis(), 0L, 47);
        saveState(next);
        publishState(next, false);
    }

    // Opens the preferences once, loads and normalizes the stored state and listens for changes.
    public static void ensureInitialized(Context ctx) {
        // A non-null prefs means setup has already run, so the listener is registered only once.
        if (TimerStore.prefs != null) return;
        appContext = ctx.getApplicationContext();
        Context app = appContext.getApplicationContext();
        TimerStore.prefs = SecurePreferencesOpener.open(app, app, "psyclock_phone_state");

        PreferenceStore prefs = TimerStore.prefs;
        TimerState loaded = normalize(loadState(prefs));
        stateHolder.updateState(null, loaded);

        TimerStore.state = loaded;
        // The state is written back only when normalizing changed it, for instance an expired
        // running timer that became empty.
        if (!loaded.equals(loadState(prefs))) {
            saveState(loaded);
        }
        prefs.registerOnSharedPreferenceChangeListener(new TimerPrefsListener());
    }

    // Missing preferences, a missing entry or unreadable JSON give an empty state.
    public static TimerState loadState(SharedPreferences prefs) {
        if (prefs == null) return new TimerState();
        // Each field missing from the JSON falls back to false or 0.
        String json = prefs.getString("timer_state_json", null);
        if (json == null) return new TimerState();
        try {
            JSONObject obj = new JSONObject(json);
            return new TimerState(
                obj.optBoolean("isRunning", false),
                obj.optBoolean("isPaused", false),
                obj.optLong("durationMs", 0L),
                obj.optLong("endWallTimeMs", 0L),
                obj.optLong("lastAckWallTimeMs", 0L),
                obj.optLong("pausedRemainingMs", 0L)
            );
        } catch (Exception e) {
            return new TimerState();
        }
    }

    // Idle, running without an end time, or running past the end time all give an empty state.
    public static TimerState normalize(TimerState timer) {
        // A paused state that is not running passes through unchanged.
        if (!timer.isRunning && !timer.isPaused) return new TimerState();
        if (timer.isRunning && timer.endWallTimeMs <= 0) return new TimerState();
        if (timer.isRunning && System.currentTimeMillis() > timer.endWallTimeMs) return new TimerState();
        return timer;
    }

    // Pauses a running timer, keeping the remaining time.
    public static void pause(Context context) {
        ensureInitialized(context);
        TimerState normalized = normalize((TimerState) stateHolder.getValue());
        if (!normalized.isRunning || normalized.isPaused) return;
        TimerState next = TimerState.copy(normalized, false, true, 0L, 0L,
            normalized.remainingAt(System.currentTimeMillis()), 28);
        saveState(next);
        publishState(next, false);
    }

    // Serializes the state to JSON and stores it in the preferences.
    public static void saveState(TimerState timer) {
        try {
            JSONObject obj = new JSONObject()
                .put("isRunning", timer.isRunning)
                .put("isPaused", timer.isPaused)
                .put("durationMs", timer.durationMs)
                .put("endWallTimeMs", timer.endWallTimeMs)
                .put("lastAckWallTimeMs", timer.lastAckWallTimeMs)
                .put("pausedRemainingMs", timer.pausedRemainingMs);
            String json = obj.toString();
            SharedPreferences prefs = TimerStore.prefs;
            // Before initialization prefs is null, so nothing is stored. JSON errors are rethrown
            // unchecked.
            if (prefs != null) {
                PreferenceEditor editor = (PreferenceEditor) prefs.edit();
                editor.putString("timer_state_json", json);
                editor.apply();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Publishes the state, refreshes the widget and, when asked, reports a finished timer's minutes.
    public static void publishState(TimerState next, boolean sendFinished) {
        TimerState prev = state;
        stateHolder.updateState(null, next);
        state = next;
        // The widget is refreshed with the current value of the theme flow.
        if (appContext != null) WidgetRefresher.refresh(appContext, next, (Boolean) ThemeSettings.flow.getValue(), 8);
        boolean wasRunning = prev.isRunning;
        if (!sendFinished) return;
        // A finished timer is reported only when the previous state was running and the new one is
        // neither running nor paused.
        if (!wasRunning || next.isRunning || next.isPaused) return;
        long duration = prev.durationMs;
        if (duration <= 0L) return;
        // The minute count rounds up, e.g. 90000 ms gives (90000 + 59999) / 60000 = 2.
        int minutes = (int) ((duration + 59999L) / 60000L);
        if (minutes < 1) minutes = 1;
        Tasks.EXECUTOR.execute(new ReminderTask(minutes));
    }

    // Resumes a paused timer from its remaining time.
    public static void resume(Context context) {
        ensureInitialized(context);
        TimerState normalized = normalize((TimerState) stateHolder.getValue());
        if (!normalized.isPaused) return;
        long now = System.currentTimeMillis();
        long remainder = normalized.pausedRemainingMs;
        // A negative remainder is treated as 0. A remainder of 30000 at now = 1000 sets the end
        // time to 31000.
        if (remainder < 0) remainder = 0;
        TimerState next = TimerState.copy(normalized, true, false, now + remainder, now, 0L, 4);
        saveState(next);
        publishState(next, false);
    }

    // Starts a new timer of at least one minute.
    public static void startForMinutes(Context context, int minutes) {
        ensureInitialized(context);
        // Zero or negative input becomes 1 minute, and 5 minutes gives 300000 ms.
        long clamped = minutes < 1 ? 1 : minutes;
        long durationMs = clamped * 60000L;
        long now = System.currentTimeMillis();
        TimerState timer = new TimerState(true, false, durationMs, now + durationMs, now, 0L);
        saveState(timer);
        publishState(timer, false);
    }

    // Stores an empty state and publishes it as finished.
    public static void reset(Context context) {
        ensureInitialized(context);
        TimerState empty = new TimerState();
        saveState(empty);
        // Passing true lets a running timer that is cleared here be reported as finished with its
        // duration in minutes.
        publishState(empty, true);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
