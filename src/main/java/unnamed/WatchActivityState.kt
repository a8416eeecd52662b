/*
 * Whether a live watch recording is active on the phone, as a flow for the screens.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object WatchActivityState {
    val flow = MutableStateFlow(false)

    @JvmStatic
    fun setActive(active: Boolean) {
        flow.value = active
    }
}
