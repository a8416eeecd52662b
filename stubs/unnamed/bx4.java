// Stands in for a material icon getter under an obfuscated name: the Delete icon (drawing is inert).
package unnamed;

import java.util.Collections;

public final class bx4 {
    private static qw1 icon;

    public static qw1 J() {
        if (icon == null) {
            icon = new qw1("Filled.Delete", Collections.emptyList());
        }
        return icon;
    }

    /** Compose's alpha modifier merged here; modifiers are inert. */
    public static FlowStage X(FlowStage modifier, float alpha, int defaults) {
        return modifier;
    }
}
