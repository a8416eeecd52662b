// Stands in for Compose's background modifier and RectangleShape; modifiers and shapes are inert.
package unnamed;

public final class BackgroundModifiers {
    public static final Object rectangleShape = new Object();

    public static FlowStage background(FlowStage modifier, long color, Object shape) {
        return modifier;
    }
}
