// Stands in for kotlin's Intrinsics.areEqual and Compose material3's NavigationBar (merged into one renamed class).
package unnamed;

import java.util.Objects;

public final class LinkIconCache {
    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** NavigationBar: a row that runs content with the row scope; colours and insets are inert. */
    public static void show(FlowStage modifier, long containerColor, long contentColor, Object windowInsets,
                            ComposableLambdaHolder content, Composer composer, int changed) {
        composer.emitLayout(true, () -> content.invoke(BarRowScope.INSTANCE, composer, 6));
    }
}
