/*
 * Follows changes of the stored timer state made by another writer of the timer store's
 * preferences: the stored state is read back, normalized and published.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class TimerPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"timer_state_json".equals(key)) return;
        // The store's own saves arrive here before the store publishes them (and reset reports the
        // finished timer); checked afterwards, they already hold the published state.
        main.post(() -> {
            TimerState stored = TimerStore.normalize(TimerStore.loadState(prefs));
            if (!stored.equals(TimerStore.stateHolder.getValue())) TimerStore.publishState(stored, false);
        });
    }
}
