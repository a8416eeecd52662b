/*
 * The app's settings store: the encrypted "secure_settings" preferences on the application context.
 */
package unnamed;

import android.content.Context;

public final class SettingsStore {
    public final Context appContext;
    public final PreferenceStore prefs;

    public SettingsStore(Context context) {
        this.appContext = context.getApplicationContext();
        this.prefs = SecurePreferencesOpener.open(appContext, appContext, "secure_settings");
    }
}
