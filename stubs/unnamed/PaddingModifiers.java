// Stands in for Compose's PaddingKt.padding under a renamed name; modifiers are inert.
package unnamed;

public final class PaddingModifiers {
    public static FlowStage padding(FlowStage modifier, float all) {
        return modifier;
    }
}
