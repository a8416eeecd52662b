/*
 * Session screen helpers: the index selected in a picker, and saving an entry, which gives the
 * chosen session its new name.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

object SessionUi {
    @JvmStatic
    fun selectedIndex(state: bf4): Int = (state.value as? Number)?.toInt() ?: 0

    @JvmStatic
    fun saveEntry(
        context: Context,
        dependencies: AppDependencies,
        name: String,
        sessionId: Long,
        selection: Int,
        startedAt: Long,
        endedAt: Long,
        continuation: tr0
    ): Any? {
        val block: suspend () -> Any? = {
            val repository = dependencies.repository
            val session = repository.find(sessionId)
            if (session != null && name.isNotBlank()) {
                repository.update(sessionId, name.trim(), session.transcript)
            }
            yy4.a
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
