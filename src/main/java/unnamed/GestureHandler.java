// The session detail's swipe gesture: a swipe back runs onAction. The Compose stand-in delivers no
// pointer events, so the screen's back button is the way back there.
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class GestureHandler implements PointerInputEventHandler {
    public final MutableState gestureState;
    public final MutableState offsetState;
    public final Action0 onAction;

    public GestureHandler(MutableState gestureState, MutableState offsetState, Action0 onAction) {
        this.gestureState = gestureState;
        this.offsetState = offsetState;
        this.onAction = onAction;
    }
}
