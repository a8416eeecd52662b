/*
 * The sessions the watch recorded while away from the phone that still wait to be imported.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object WatchOfflineSessionStore {
    data class State(val sessions: List<String> = emptyList())

    private val mutableState = MutableStateFlow(State())

    @JvmStatic
    val state: StateFlow<State> = mutableState

    /** Sets the ids of the offline sessions still waiting on the watch. */
    @JvmStatic
    fun setPending(sessionIds: List<String>) {
        mutableState.value = State(sessionIds)
    }
}
