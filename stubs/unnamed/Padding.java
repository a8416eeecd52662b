// Stands in for Compose's size and padding modifier helpers (padding by values, symmetric, all sides); modifiers are inert here.
package unnamed;

public final class Padding {
    public static LayoutModifier padding(FlowStage modifier, RangeProvider values) {
        return LayoutModifier.INERT;
    }

    public static LayoutModifier paddingSymmetric(FlowStage modifier, float horizontal, float vertical) {
        return LayoutModifier.INERT;
    }

    public static LayoutModifier paddingAll(FlowStage modifier, float all) {
        return LayoutModifier.INERT;
    }

    public static FlowStage margin(FlowStage modifier, float size) {
        return modifier;
    }
}
