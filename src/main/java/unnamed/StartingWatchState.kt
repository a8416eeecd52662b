/*
 * Whether a watch recording session is still starting on the phone.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object StartingWatchState {
    @JvmField
    val flow = MutableStateFlow(false)
}
