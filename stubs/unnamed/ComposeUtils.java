// Stands in for Compose's rememberComposableLambda (ComposableLambdaKt) under renamed names.
package unnamed;

public final class ComposeUtils {
    /** Composer.Empty, the value of a slot nothing was remembered in. */
    public static final EmptySentinel EMPTY = ComposerHelpers.a;

    public static ComposableLambdaHolder composableLambda(int key, Object block, Composer composer) {
        Object remembered = composer.rememberedValue();
        if (remembered instanceof ComposableLambdaHolder) {
            ((ComposableLambdaHolder) remembered).block = block;
            return (ComposableLambdaHolder) remembered;
        }
        ComposableLambdaHolder holder = new ComposableLambdaHolder(block, true, key);
        composer.updateRememberedValue(holder);
        return holder;
    }

    public static ComposableLambdaHolder rememberComposableLambda(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    public static ComposableLambdaHolder U(int key, Object block, Composer composer) {
        return composableLambda(key, block, composer);
    }

    /** rememberCoroutineScope: a main-thread scope. */
    public static bt0 createScope(Composer composer) {
        return bt0.of(kotlinx.coroutines.CoroutineScopeKt.MainScope());
    }

    /** SideEffect: runs after the composition; the stand-in runs it at once. */
    public static void sideEffect(ym1 effect, Composer composer) {
        effect.invoke();
    }

    /** DisposableEffect: inert (the back handler it serves has no owner here), so nothing is registered or disposed. */
    public static void disposableEffect(Object key1, Object key2, an1 effect, Composer composer) {
    }

    /** The text selection's clipboard menu: no text is selected in the stand-in, so it shows nothing. */
    public static void clipboardContent(ClipboardViewModel manager, boolean selected, Composer composer, int changed) {
    }
}
