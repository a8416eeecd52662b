/*
 * Holds the phone's current view of the watch connection for the screens and the desktop.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object WatchConnection {
    private val state = MutableStateFlow(WatchConnectionStatus())

    @JvmStatic
    val status: StateFlow<WatchConnectionStatus> = state

    @JvmStatic
    fun update(status: WatchConnectionStatus) {
        state.value = status
    }
}
