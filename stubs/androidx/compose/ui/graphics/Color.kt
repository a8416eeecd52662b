// Stands in for Compose's Color: an ARGB colour value.
package androidx.compose.ui.graphics

data class Color(val argb: Long)
