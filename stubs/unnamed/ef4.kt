// Stands in for kotlinx.coroutines.flow.MutableStateFlow (StateFlowImpl) under its obfuscated name;
// hands on to the real one.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class ef4(private val flow: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by flow {
    /** StateFlowImpl.updateState: a null expected value sets the new value unconditionally. */
    fun k(expected: Any?, value: Any?): Boolean =
        if (expected == null) { flow.value = value; true } else flow.compareAndSet(expected, value)
}
