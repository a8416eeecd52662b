/*
 * The speech model settings: the folder name of the chosen Vosk model, in its own preferences.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferencesHolder2(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("asr_settings", Context.MODE_PRIVATE)

    fun storedModelName(): String? = prefs.getString("model_folder", null)
}
