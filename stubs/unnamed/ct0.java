// Stands in for kotlin.coroutines.intrinsics.CoroutineSingletons: the real suspension marker.
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ct0 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private ct0() {
    }
}
