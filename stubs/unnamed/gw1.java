// Stands in for an R8-merged library class: its class is used as a registry key, and z is a
// material icon (the PersonAdd icon; drawing is inert).
package unnamed;

import java.util.Collections;

public final class gw1 {
    private static qw1 icon;

    public static qw1 z() {
        if (icon == null) {
            icon = new qw1("Filled.PersonAdd", Collections.emptyList());
        }
        return icon;
    }
}
