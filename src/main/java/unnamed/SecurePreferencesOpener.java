/*
 * Opens the app's encrypted preference stores by name, on the application context; also holds an
 * outlined five-part string concatenation.
 */
package unnamed;

import android.content.Context;

public final class SecurePreferencesOpener {
    public static PreferenceStore open(Context context, Context appContext, String name) {
        return PreferenceStore.create(appContext != null ? appContext : context, name);
    }

    public static PreferenceStore openPreferences(Context context, Context appContext, String name) {
        return open(context, appContext, name);
    }

    /** Outlined string concatenation of five parts (merged into this class). */
    public static String concat(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
}
