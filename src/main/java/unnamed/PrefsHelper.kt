/*
 * Opens the app's encrypted preferences under the watch import finalizer's name; the same as
 * SecurePreferencesOpener.open.
 */
package unnamed

import android.content.Context

object PrefsHelper {
    @JvmStatic
    fun open(context: Context, appContext: Context, name: String): PreferenceStore =
        SecurePreferencesOpener.open(context, appContext, name)
}
