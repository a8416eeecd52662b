// Stands in for kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow under the name the app uses.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object FlowFactory {
    @JvmStatic fun create(initial: Any?): LazyState = LazyState(MutableStateFlow(initial))

    @JvmStatic fun of(initial: Any?): LazyState = create(initial)
}
