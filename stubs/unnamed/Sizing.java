// Stands in for Compose's SizeKt (fillMaxWidth, heightIn); modifiers are inert here.
package unnamed;

public final class Sizing {
    private Sizing() {
    }

    public static LayoutModifier fillMaxWidth(LayoutModifier modifier, float fraction) {
        return modifier;
    }

    public static LayoutModifier heightIn(LayoutModifier modifier, float min, float max, int defaults) {
        return modifier;
    }
}
