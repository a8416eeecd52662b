// Opens the app's private SharedPreferences files by name.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsProvider {
    private PrefsProvider() {
    }

    public static SharedPreferences get(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
