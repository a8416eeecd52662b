/*
 * Follows changes of the stored timer state made by another writer of the timer store's
 * preferences: the stored state is read back, normalized and published.
 */
package unnamed;

import android.content.SharedPreferences;

public final class TimerPrefsListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (!"timer_state_json".equals(key)) return;
        TimerState stored = TimerStore.normalize(TimerStore.loadState(prefs));
        // The store's own saves arrive here too; they already hold the published state.
        if (!stored.equals(TimerStore.stateHolder.getValue())) TimerStore.publishState(stored, false);
    }
}
