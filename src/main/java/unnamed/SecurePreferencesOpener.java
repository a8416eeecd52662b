/*
 * Opens the app's encrypted preference stores by name, on the application context.
 */
package unnamed;

import android.content.Context;

public final class SecurePreferencesOpener {
    public static PreferenceStore open(Context context, Context appContext, String name) {
        return PreferenceStore.create(appContext != null ? appContext : context, name);
    }
}
