// Stands in for a material icon getter under an obfuscated name: the Info icon (drawing is inert).
package unnamed;

import java.util.Collections;

public final class ab5 {
    private static qw1 icon;

    public static qw1 x() {
        if (icon == null) {
            icon = new qw1("Filled.Info", Collections.emptyList());
        }
        return icon;
    }
}
