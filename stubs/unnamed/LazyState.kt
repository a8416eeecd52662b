// Stands in for kotlinx.coroutines.flow.MutableStateFlow under the name the app uses; hands on to the real one.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class LazyState<T>(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    /** StateFlowImpl.updateState: a null expected value sets the new value unconditionally. */
    fun updateState(expected: Any?, value: T): Boolean =
        if (expected == null) { flow.value = value; true } else flow.compareAndSet(expected as T, value)

    fun update(expected: Any?, value: T): Boolean = updateState(expected, value)

    /** compareAndSet under its obfuscated name. */
    fun i(expected: Any?, value: T): Boolean = flow.compareAndSet(expected as T, value)

    /** setValue in the form the app's Java callers write it. */
    fun set(value: T) {
        flow.value = value
    }
}
