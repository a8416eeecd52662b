// Stands in for androidx.datastore.migrations.SharedPreferencesView: the shared preferences (a)
// being migrated and the keys to migrate (b; null means all).
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class u94 {
    public final SharedPreferences a;
    public final Set<String> b;

    public u94(SharedPreferences prefs, Set<String> keys) {
        this.a = prefs;
        this.b = keys;
    }
}
