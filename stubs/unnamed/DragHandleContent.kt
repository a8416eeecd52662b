// Stands in for the sized box inside Material 3's sheet drag handle (inert in the Compose stand-in).
package unnamed

import androidx.compose.ui.unit.Dp

fun DragHandleContent(width: Dp, height: Dp) {
}
