// Stands in for Compose's materializeModifier; modifiers are inert.
package unnamed;

public final class ModifierMaterializer {
    public static LayoutModifier materialize(Composer composer, FlowStage modifier) {
        return LayoutModifier.INERT;
    }
}
