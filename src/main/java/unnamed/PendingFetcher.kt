/*
 * Fetches the watch status: the connected watch node over the Data Layer and the offline
 * recordings known to wait on it. Fails when no watch answers within the timeout.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.TimeUnit

object PendingFetcher {
    @JvmStatic
    fun fetch(context: Context, timeoutMs: Long): DeviceStatus {
        val nodes = Tasks.await(Wearables.nodeClient(context).connectedNodes, timeoutMs, TimeUnit.MILLISECONDS)
        val node = nodes.firstOrNull() ?: throw IllegalStateException("watch_not_connected")
        return DeviceStatus(node.id, WatchOfflineSessionStore.state.value.sessions)
    }
}
