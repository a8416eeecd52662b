// Stands in for kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow under the name the app uses.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

object FlowFactory {
    @JvmStatic fun <T> create(initial: T): LazyState<T> = LazyState(MutableStateFlow(initial))

    @JvmStatic fun <T> of(initial: T): LazyState<T> = create(initial)
}
