// Stands in for kotlinx.coroutines.flow.ReadonlyStateFlow (asStateFlow) under the name the app uses.
package unnamed

import kotlinx.coroutines.flow.StateFlow

class FlowWrapper(flow: StateFlow<Any?>) : StateFlow<Any?> by flow {
    /** The flow itself, as callers read `state.value`. */
    val state: StateFlow<Any?> get() = this
}
