// Stands in for the SharedPreferences.Editor of androidx.security.crypto.EncryptedSharedPreferences:
// collects changes and hands them to its PreferenceStore, which encrypts and saves them.
package unnamed;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class PreferenceEditor implements PreferenceEditorStore, PreferenceStoreEditor {
    final PreferenceStore store;
    final Map<String, Object> changes = new LinkedHashMap<>();
    final Set<String> removals = new HashSet<>();
    boolean clear;

    PreferenceEditor(PreferenceStore store) {
        this.store = store;
    }

    private PreferenceEditor put(String key, Object value) {
        // A null value removes the key here, so contains then gives false; the library instead
        // stores a null marker for a null string or set, so the key stays present.
        if (value == null) return remove(key);
        removals.remove(key);
        changes.put(key, value);
        return this;
    }

    @Override public PreferenceEditor putString(String key, String value) { return put(key, value); }
    @Override public PreferenceEditor putStringSet(String key, Set<String> values) {
        return put(key, values == null ? null : new HashSet<>(values));
    }
    @Override public PreferenceEditor putInt(String key, int value) { return put(key, value); }
    @Override public PreferenceEditor putLong(String key, long value) { return put(key, value); }
    @Override public PreferenceEditor putFloat(String key, float value) { return put(key, value); }
    @Override public PreferenceEditor putBoolean(String key, boolean value) { return put(key, value); }

    @Override public PreferenceEditor remove(String key) {
        changes.remove(key);
        removals.add(key);
        return this;
    }

    @Override public PreferenceEditor clear() {
        clear = true;
        return this;
    }

    @Override public boolean commit() {
        return store.write(this, true);
    }

    @Override public void apply() {
        store.write(this, false);
    }
}
