/*
 * Stands in for kotlinx.coroutines' launch (y) and Compose's awaitEachGesture (l), merged under an
 * obfuscated name. launch hands on to kotlinx: the block gets the scope as bt0 and its
 * continuation as tr0. With no pointer input in the Compose stand-in, l runs the gesture block once.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class mj2 {
    private mj2() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static d32 y(bt0 scope, Object context, Object start, Function2 block, int defaults) {
        CoroutineContext ctx = context instanceof CoroutineContext ? (CoroutineContext) context : EmptyCoroutineContext.INSTANCE;
        CoroutineStart mode = start instanceof CoroutineStart ? (CoroutineStart) start : CoroutineStart.DEFAULT;
        Function2 body = (realScope, continuation) ->
                block.invoke(bt0.of((kotlinx.coroutines.CoroutineScope) realScope), tr0.of((kotlin.coroutines.Continuation<Object>) continuation));
        return new d32(BuildersKt.launch(bt0.real(scope), ctx, mode, body));
    }

    public static Object l(se3 scope, Function2 block, tr0 continuation) {
        return block.invoke(scope, continuation);
    }
}
