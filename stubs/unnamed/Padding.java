// Stands in for Compose's size and padding modifier helpers; modifiers are inert here.
package unnamed;

public final class Padding {
    public static FlowStage margin(FlowStage modifier, float size) {
        return modifier;
    }

    /** fillMaxWidth; modifiers are inert. */
    public static Modifier2 d(Modifier2 modifier, float fraction) {
        return modifier;
    }
}
