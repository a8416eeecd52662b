/*
 * Stands in for an R8-merged class: kotlin's Intrinsics.areEqual, kotlinx.serialization's empty
 * serializer array, Compose material3's NavigationBarItem, and the app's composable singletons
 * for the navigation items' icons and the clients label (bodies in ClientsScreenContent).
 */
package unnamed;

import java.util.Objects;

public class IdMatcher {
    public static final ValueSerializer[] EMPTY_SERIALIZERS = new ValueSerializer[0];
    public static final ComposableLambdaHolder f = new ComposableLambdaHolder(new ClientsScreenContent(25), false, 1);
    public static final ComposableLambdaHolder g = new ComposableLambdaHolder(new ClientsScreenContent(26), false, 2);
    public static final ComposableLambdaHolder h = new ComposableLambdaHolder(new ClientsScreenContent(27), false, 3);
    public static final ComposableLambdaHolder i = new ComposableLambdaHolder(new ClientsScreenContent(28), false, 4);
    public static final ComposableLambdaHolder j = new ComposableLambdaHolder(new ClientsScreenContent(10), false, 5);

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean matches(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static boolean m(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** NavigationBarItem: a button, selected or not, that runs onClick and shows icon and label. */
    public static void g(BarRowScope scope, boolean selected, Action0 onClick, kotlin.jvm.functions.Function2 icon,
                         FlowStage modifier, boolean enabled, kotlin.jvm.functions.Function2 label, boolean alwaysShowLabel,
                         Object colors, fo0 composer, int changed) {
        composer.emitButton(onClick, true, () -> {
            icon.invoke(composer, 0);
            if (label != null) {
                label.invoke(composer, 0);
            }
        }).setSelected(selected);
    }
}
