/*
 * The speech model settings: the folder name of the chosen Vosk model, in the encrypted speech
 * settings that the model loader reads.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

class PreferencesHolder2(context: Context) {
    val prefs: SharedPreferences = SecurePreferencesOpener.open(context, context.applicationContext, "psyclock_asr_settings")

    fun storedModelName(): String? = prefs.getString("model_folder", null)
}
