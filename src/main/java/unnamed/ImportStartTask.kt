/*
 * Kind 1: tells through the session screen's message host that the import of the picked media files
 * has started.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class ImportStartTask(
    private val messages: ResultWriter,
    private val context: Context,
    private val items: List<*>,
    completion: tr0?,
    private val kind: Int,
) : on1 {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { messages.showMessage(context.getString(R.string.session_media_import_started, items.size)) })
            .startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)
}
