// Stands in for kotlin.jvm.internal.Intrinsics.areEqual and Compose material3's NavigationBar
// (merged into one renamed class), and DisposableEffect.
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LinkIconCache {
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Intrinsics.areEqual under the session store's name. */
    public static boolean matches(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsNullable(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** NavigationBar: a row that runs content with the row scope; colours and insets are inert. */
    public static void show(FlowStage modifier, long containerColor, long contentColor, Object windowInsets,
                            ComposableLambdaHolder content, Composer composer, int changed) {
        composer.emitLayout(true, () -> content.invoke(BarRowScope.INSTANCE, composer, 6));
    }

    /** DisposableEffect: inert, as ComposeUtils'. */
    public static void DisposableEffect(Object key1, Object effect, Composer composer, int changed) {
    }
}
