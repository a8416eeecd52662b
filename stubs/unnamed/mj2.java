/*
 * Stands in for kotlinx.coroutines' launch (y) and runBlocking (S), and Compose's awaitEachGesture
 * (l), AlertDialog (a) and IconButton (c), merged under an obfuscated name. launch and runBlocking
 * hand on to kotlinx: the block gets the scope as bt0 and its continuation as tr0. With no pointer
 * input in the Compose stand-in, l runs the gesture block once. The dialog shows its title, text and
 * buttons in a column in place (the stand-in has no windows); the icon button is a button.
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

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object S(CoroutineContext context, Function2 block) throws InterruptedException {
        Function2 body = (realScope, continuation) ->
                block.invoke(bt0.of((kotlinx.coroutines.CoroutineScope) realScope), tr0.of((kotlin.coroutines.Continuation<Object>) continuation));
        return BuildersKt.runBlocking(context, body);
    }

    public static void a(kotlin.jvm.functions.Function0 onDismiss, Object confirmButton, Object modifier, Object dismissButton,
            Object title, Object text, Object shape, long containerColor, long iconColor, long titleColor, long textColor,
            Object properties, fo0 composer, int changed, int changed1) {
        composer.emitLayout(false, () -> {
            for (Object part : new Object[]{title, text, confirmButton, dismissButton}) {
                if (part != null) {
                    ((Function2) part).invoke(composer, 0);
                }
            }
        });
    }

    public static void c(kotlin.jvm.functions.Function0 onClick, Object modifier, boolean enabled, Object colors, Object content,
            fo0 composer, int changed, int defaults) {
        composer.emitButton(onClick, enabled, () -> ((Function2) content).invoke(composer, 0));
    }

    public static Object l(se3 scope, Function2 block, tr0 continuation) {
        return block.invoke(scope, continuation);
    }
}
