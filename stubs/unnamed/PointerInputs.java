// Stands in for Compose's pointerInput modifier; gestures are inert here.
package unnamed;

public final class PointerInputs {
    public static LayoutModifier pointerInput(FlowStage modifier, Object key, Object handler) {
        return LayoutModifier.INERT;
    }
}
