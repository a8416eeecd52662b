/*
 * The first-run setup state: markComplete stores that the initial setup is done (TimerSettings).
 */
package unnamed

import android.content.Context

object SetupPreferences {
    @JvmStatic
    fun markComplete(context: Context, completed: Boolean, consentSaved: Boolean) {
        TimerSettings.setInitialSetupCompleted(context, completed)
    }
}
