// Stands in for an R8-merged class of static helpers; of them the app's secure preferences opener,
// handing on to SecurePreferencesOpener.
package unnamed;

import android.content.Context;

public final class CommonUtils {
    public static PreferenceStore openPreferences(Context context, Context appContext, String name) {
        return SecurePreferencesOpener.open(context, appContext, name);
    }
}
