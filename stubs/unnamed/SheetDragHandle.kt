// Stands in for Material 3's bottom-sheet drag handle surface: runs its content (drawing is inert
// in the Compose stand-in).
package unnamed

import kotlin.Unit
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

fun SheetDragHandle(modifier: Modifier, shape: Shape, color: Color, content: () -> Unit) {
    content()
}
