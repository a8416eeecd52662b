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

    /**
     * The home page's singletons: its top bar (the page title), and the titles and texts of its
     * dialogs (session takeover p, q; info t, u; imported text x; client dialog B; client edit F;
     * client removal J, K).
     */
    public static final ComposableLambdaHolder c = text(com.ixvenix.psyclock.R.string.home_title, -1795101129);
    public static final ComposableLambdaHolder p = text(com.ixvenix.psyclock.R.string.session_takeover_title, -1795101130);
    public static final ComposableLambdaHolder q = text(com.ixvenix.psyclock.R.string.session_takeover_message, -1795101131);
    public static final ComposableLambdaHolder t = text(com.ixvenix.psyclock.R.string.session_info_title, -1795101132);
    public static final ComposableLambdaHolder u = text(com.ixvenix.psyclock.R.string.session_info_message, -1795101133);
    public static final ComposableLambdaHolder x = text(com.ixvenix.psyclock.R.string.ocr_text_ready_for_review, -1795101134);
    public static final ComposableLambdaHolder B = new ComposableLambdaHolder(new IconActionContent(16), false, -1795101135);
    public static final ComposableLambdaHolder F = new ComposableLambdaHolder(new IconActionContent(20), false, -1795101136);
    public static final ComposableLambdaHolder J = new ComposableLambdaHolder(new IconActionContent(22), false, -1795101137);
    public static final ComposableLambdaHolder K = new ComposableLambdaHolder(new IconActionContent(23), false, -1795101138);

    private static ComposableLambdaHolder text(int id, int key) {
        return new ComposableLambdaHolder((kotlin.jvm.functions.Function2) (composer, changed) -> {
            ((Composer) composer).emitText(((Composer) composer).context.getString(id));
            return kotlin.Unit.INSTANCE;
        }, false, key);
    }
}
