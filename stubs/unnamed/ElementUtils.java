// Stands in for Compose material3's Button (a) and OutlinedButton (c) under a renamed name: a Button
// that runs onClick, labelled by what its content emits; and the desktop sync card's two button
// labels (h: connect, i: disconnect), the app's composable singletons merged here.
package unnamed;

import com.ixvenix.psyclock.R;

public final class ElementUtils {
    public static final ComposableLambdaHolder h = new ComposableLambdaHolder(
            (ComposableFunction) (scope, composer, changed) -> label(R.string.desktop_sync_connect, composer), false, 1219834001);
    public static final ComposableLambdaHolder i = new ComposableLambdaHolder(
            (ComposableFunction) (scope, composer, changed) -> label(R.string.desktop_sync_disconnect, composer), false, 1219834002);

    private static Object label(int id, Object composer) {
        fo0 composer0 = (fo0) composer;
        AlertDialogs.b(StringResources.stringOf(id, composer0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer0, 0, 0, 131070);
        return kotlin.Unit.INSTANCE;
    }

    public static void a(Action0 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
                         Object border, Object contentPadding, Object content, fo0 composer, int changed, int defaults) {
        button(onClick, content, composer);
    }

    public static void c(Action0 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
                         Object border, Object content, fo0 composer, int changed, int defaults) {
        button(onClick, content, composer);
    }

    private static void button(Action0 onClick, Object content, fo0 composer) {
        composer.emitButton(onClick, true, () -> ((kotlin.jvm.functions.Function3) content).invoke(BarRowScope.INSTANCE, composer, 0));
    }
}
