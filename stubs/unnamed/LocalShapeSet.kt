// Stands in for Material 3's MaterialTheme.shapes (the LocalShapes composition local): the theme's
// shape scale; shapes are inert in the Compose stand-in.
package unnamed

import androidx.compose.ui.graphics.Shape

object LocalShapeSet {
    class RoundedShape(val radiusDp: Float) : Shape

    class Shapes(
        val extraSmall: Shape = RoundedShape(4f),
        val small: Shape = RoundedShape(8f),
        val medium: Shape = RoundedShape(12f),
        val large: Shape = RoundedShape(16f),
        val extraLarge: Shape = RoundedShape(28f),
    )

    @JvmField
    val current = Shapes()
}
