// Stands in for Compose's padding and align modifiers under the speech model card's name; modifiers are inert.
package unnamed;

public final class ModifierOps {
    public static FlowStage padding(FlowStage modifier, float all) {
        return modifier;
    }

    public static FlowStage alignIn(FlowStage modifier, Object scope) {
        return modifier;
    }

    public static FlowStage paddingOf(FlowStage modifier, float start, float top, float end, float bottom, int mask) {
        return modifier;
    }
}
