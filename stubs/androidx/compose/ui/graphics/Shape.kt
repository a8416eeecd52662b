// Stands in for Compose's Shape: an outline kind (drawing is inert in the stand-in).
package androidx.compose.ui.graphics

interface Shape
