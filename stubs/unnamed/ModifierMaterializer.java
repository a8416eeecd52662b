// Stands in for Compose's materializeModifier (Composer.materialize); modifiers are inert here.
package unnamed;

public final class ModifierMaterializer {
    private ModifierMaterializer() {
    }

    public static LayoutModifier materialize(Composer composer, LayoutModifier modifier) {
        return modifier;
    }
}
