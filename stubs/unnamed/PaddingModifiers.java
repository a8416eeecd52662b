// Stands in for Compose's PaddingKt.padding under a renamed name; modifiers are inert.
package unnamed;

public final class PaddingModifiers {
    public static FlowStage padding(FlowStage modifier, float all) {
        return modifier;
    }

    public static FlowStage padding(FlowStage modifier, RangeProvider padding) {
        return modifier;
    }

    public static FlowStage padding(FlowStage modifier, float horizontal, float vertical) {
        return modifier;
    }

    public static FlowStage paddingWithDefaults(FlowStage modifier, float start, float top, float end, float bottom, int defaults) {
        return modifier;
    }
}
