// Stands in for Material 3's colour-scheme token lookup: the colour of a token of the default
// light scheme (token 19 is on-surface-variant, used by the sheet drag handle).
package unnamed

import androidx.compose.ui.graphics.Color

object DragHandleColorToken {
    @JvmStatic
    fun grade(token: Int): Color = when (token) {
        19 -> Color(0xFF49454FL)
        else -> Color(0xFF1D1B20L)
    }
}
