// Stands in for androidx.security.crypto's EncryptedSharedPreferences.create: an encrypted store
// of that name under the given master key (see PreferenceStore).
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class EncryptedSharedPrefsFactory {
    public static SharedPreferences open(Context context, String name, Object masterKey) {
        return PreferenceStore.open(context, name, masterKey);
    }
}
