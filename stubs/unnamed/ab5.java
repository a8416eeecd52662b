// Stands in for R8-merged library statics; G requires a non-null value.
package unnamed;

import java.util.Objects;

public final class ab5 {
    public static void G(Object value) {
        Objects.requireNonNull(value);
    }
}
