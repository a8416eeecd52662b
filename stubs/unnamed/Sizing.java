// Stands in for Compose's size modifiers (SizeKt: fillMaxWidth, heightIn) under the session detail's names; modifiers are inert.
package unnamed;

public final class Sizing {
    public static final LayoutModifier FILL_MAX_WIDTH = LayoutModifier.INERT;

    public static LayoutModifier fillMaxWidth(FlowStage modifier, float fraction) {
        return LayoutModifier.INERT;
    }

    public static LayoutModifier heightIn(FlowStage modifier, float min, float max, int defaults) {
        return LayoutModifier.INERT;
    }
}
