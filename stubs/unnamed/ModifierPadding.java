// Stands in for Compose's padding modifiers under another name; modifiers are inert.
package unnamed;

public final class ModifierPadding {
    public static FlowStage paddingFrom(FlowStage modifier, RangeProvider values) {
        return modifier;
    }

    public static FlowStage paddingAll(FlowStage modifier, float all) {
        return modifier;
    }
}
