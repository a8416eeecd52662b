// Stands in for Compose's size and padding modifier helpers (padding by values, symmetric, all sides); modifiers are inert here.
package unnamed;

public final class Padding {
    /** The empty modifier (the default a padding starts from). */
    public static final FlowStage DEFAULT = LayoutUnits.EMPTY;

    public static FlowStage height(FlowStage modifier, float height) {
        return modifier;
    }

    public static LayoutModifier padding(FlowStage modifier, RangeProvider values) {
        return LayoutModifier.INERT;
    }

    public static LayoutModifier paddingSymmetric(FlowStage modifier, float horizontal, float vertical) {
        return LayoutModifier.INERT;
    }

    public static LayoutModifier paddingAll(FlowStage modifier, float all) {
        return LayoutModifier.INERT;
    }

    public static FlowStage fillWidth(FlowStage modifier, float fraction) {
        return modifier;
    }

    public static FlowStage margin(FlowStage modifier, float size) {
        return modifier;
    }

    /** fillMaxWidth; modifiers are inert. */
    public static Modifier2 d(Modifier2 modifier, float fraction) {
        return modifier;
    }

    public static final FlowStage empty = DEFAULT;

    public static FlowStage fillMax(FlowStage modifier, float fraction) {
        return modifier;
    }
}
