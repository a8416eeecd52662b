// Stands in for Compose's drawWithCache modifier (the selection handle's drawing); drawing is inert.
package unnamed;

public final class KeyEventUtils {
    public static FlowStage attach(FlowStage modifier, Consumer2 onDraw) {
        return modifier;
    }
}
