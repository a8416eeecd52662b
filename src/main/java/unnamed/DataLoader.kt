/*
 * The app's consent data: whether the user agreed to the AI features, kept in the app's secure
 * preferences. load and saveConsent answer a result (xs3) that holds the value or the failure.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DataLoader(private val context: Context) {
    private fun preferences() = SecurePreferencesOpener.open(context, context, "app_consent")

    fun load(continuation: tr0): Any? {
        val block: suspend () -> Any? = {
            withContext(Dispatchers.IO) {
                xs3(runCatching { preferences().getBoolean("ai_consent", false) }.getOrElse { ws3(it) })
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    fun saveConsent(consent: Boolean, continuation: tr0): Any? {
        val block: suspend () -> Any? = {
            withContext(Dispatchers.IO) {
                xs3(runCatching { preferences().edit().putBoolean("ai_consent", consent).commit(); yy4.a }.getOrElse { ws3(it) })
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
