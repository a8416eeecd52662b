/*
 * Sends a message to a watch node over the Wearable message client and answers whether it was
 * delivered (a node that is not connected, or any failure, gives false).
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.Tasks
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WatchMessenger {
    @JvmStatic
    fun sendMessage(context: Context, nodeId: String, path: String, data: ByteArray, continuation: tr0): Any? {
        val block: suspend () -> Boolean = { send(context, nodeId, path, data) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }

    suspend fun send(context: Context, nodeId: String, path: String, data: ByteArray): Boolean =
        withContext(Dispatchers.IO) {
            runCatching {
                Tasks.await(Wearables.messageClient(context).sendMessage(nodeId, path, data))
                true
            }.getOrDefault(false)
        }
}
