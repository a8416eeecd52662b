/*
 * Stands in for Compose's State, MutableState and mutableStateOf under their own names: a state made
 * here is the Compose stand-in's snapshot state (ba3), so a composition that reads it is redrawn
 * when it changes.
 */
package androidx.compose.runtime

import unnamed.ba3

interface State<out T> {
    val value: T
}

interface MutableState<T> : State<T> {
    override var value: T
}

fun <T> mutableStateOf(value: T): MutableState<T> = object : MutableState<T> {
    private val state = ba3(value)

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = state.value as T
        set(value) {
            state.value = value
        }
}
