// Stands in for Compose's offset modifier (OffsetKt); modifiers are inert.
package unnamed;

public final class OffsetModifiers {
    public static FlowStage offset(FlowStage modifier, float x, float y) {
        return modifier;
    }

    public static FlowStage offsetWithDefaults(FlowStage modifier, float y, int defaults) {
        return modifier;
    }
}
