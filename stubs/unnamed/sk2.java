// Stands in for a material icon getter under an obfuscated name: the AttachFile icon (drawing is inert);
// and for kotlinx.coroutines' delay (o).
package unnamed;

import java.util.Collections;

public final class sk2 {
    private static qw1 icon;

    public static qw1 s() {
        if (icon == null) {
            icon = new qw1("Filled.AttachFile", Collections.emptyList());
        }
        return icon;
    }

    /** kotlinx.coroutines' delay merged here. */
    public static Object o(long timeMillis, tr0 continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}
