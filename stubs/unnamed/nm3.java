// Stands in for kotlin.ResultKt's throwOnFailure (V) and createFailure (merged into a renamed class), and Compose's materializeModifier (P, inert):
// hands on to kotlin. L runs the given remote starts in turn and fails with the first failure.
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.ResultKt;

public final class nm3 {
    private nm3() {
    }

    /** Compose's materializeModifier; modifiers are inert. */
    public static or2 P(fo0 composer, or2 modifier) {
        return modifier;
    }

    public static void V(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void L(List<? extends Callable<?>> starts) throws Exception {
        for (Callable<?> start : starts) {
            start.call();
        }
    }

    /** The cached Filled.Edit icon (a material icon cache merged here). */
    public static qw1 P;

    /** The app's composable singletons merged here: the top bar's title (the app name) and its empty actions. */
    public static final ComposableLambdaHolder a = new ComposableLambdaHolder(new IconActionContent(12), false, -1795101127);
    public static final ComposableLambdaHolder b = new ComposableLambdaHolder(
            (kotlin.jvm.functions.Function3) (scope, composer, changed) -> kotlin.Unit.INSTANCE, false, -1795101128);
}
