// Stands in for kotlin.ResultKt.throwOnFailure (merged into a renamed class): hands on to kotlin.
package unnamed;

import kotlin.ResultKt;

public final class nm3 {
    private nm3() {
    }

    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
