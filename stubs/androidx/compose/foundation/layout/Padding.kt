// Stands in for Compose's padding modifier: records the padding as an inert modifier element.
@file:JvmName("PaddingKt")
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

data class PaddingElement(val horizontal: Dp, val vertical: Dp)

fun Modifier.padding(horizontal: Dp = Dp(0f), vertical: Dp = Dp(0f)): Modifier =
    then(PaddingElement(horizontal, vertical))
