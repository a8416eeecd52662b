// Stands in for R8-merged library statics: G requires a non-null value; x is a material icon (the
// Info icon; drawing is inert).
package unnamed;

import java.util.Collections;
import java.util.Objects;

public final class ab5 {
    private static qw1 icon;

    public static void G(Object value) {
        Objects.requireNonNull(value);
    }

    public static qw1 x() {
        if (icon == null) {
            icon = new qw1("Filled.Info", Collections.emptyList());
        }
        return icon;
    }
}
