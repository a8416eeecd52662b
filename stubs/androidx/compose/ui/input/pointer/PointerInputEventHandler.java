// Stands in for Compose's PointerInputEventHandler (a pointerInput block); the stand-in delivers no pointer events.
package androidx.compose.ui.input.pointer;

public interface PointerInputEventHandler {
}
