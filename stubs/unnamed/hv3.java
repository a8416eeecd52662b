// Stands in for a material icons class under an obfuscated name: the cached Outlined.Timer icon and the Watch icon getter.
package unnamed;

import java.util.Collections;

public final class hv3 {
    public static qw1 a;
    private static qw1 icon;

    public static qw1 i() {
        if (icon == null) {
            icon = new qw1("Filled.Watch", Collections.emptyList());
        }
        return icon;
    }
}
