/*
 * The application context for code that has no context of its own; unset until someone sets it.
 */
package unnamed

import android.content.Context

object AppContextHolder {
    lateinit var appContext: Context
}
