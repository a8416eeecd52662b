// Stands in for kotlin.jvm.internal.Intrinsics.checkNotNull under the name the app uses.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ww0 {
    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
