// Stands in for Compose's Modifier: an inert chain of elements; the companion is the empty modifier.
package androidx.compose.ui

interface Modifier {
    /** The elements of this chain, outermost first. */
    val elements: List<Any> get() = emptyList()

    /** This chain followed by [element]. */
    fun then(element: Any): Modifier = Chain(elements + element)

    companion object : Modifier

    private class Chain(override val elements: List<Any>) : Modifier
}
