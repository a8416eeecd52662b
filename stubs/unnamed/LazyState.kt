// Stands in for kotlinx.coroutines.flow.MutableStateFlow under the name the app uses; hands on to the real one.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class LazyState(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    /** StateFlowImpl.updateState: a null expected value sets the new value unconditionally. */
    fun updateState(expected: Any?, value: Any?): Boolean =
        if (expected == null) { flow.value = value; true } else flow.compareAndSet(expected, value)

    fun update(expected: Any?, value: Any?): Boolean = updateState(expected, value)

    /** compareAndSet under its obfuscated name. */
    fun i(expected: Any?, value: Any?): Boolean = flow.compareAndSet(expected, value)
}
