// Stands in for the SharedPreferences.Editor of androidx.security.crypto.EncryptedSharedPreferences,
// under the second name callers cast edit() to; PreferenceEditor does the work.
package unnamed;

import android.content.SharedPreferences;

public interface PreferenceEditorStore extends SharedPreferences.Editor {
}
