// Stands in for Compose material3's TopAppBar under an obfuscated name: the title, then the actions,
// in one row (height, insets and colours are inert).
package unnamed;

public final class pj {
    public static void a(Object title, FlowStage modifier, Object navigationIcon, Object actions, float expandedHeight,
                         eg1 windowInsets, Object colors, fo0 composer, int changed, int defaults) {
        composer.emitLayout(true, () -> {
            if (navigationIcon != null) {
                ((kotlin.jvm.functions.Function2) navigationIcon).invoke(composer, 0);
            }
            ((kotlin.jvm.functions.Function2) title).invoke(composer, 0);
            if (actions != null) {
                ((kotlin.jvm.functions.Function3) actions).invoke(BarRowScope.INSTANCE, composer, 0);
            }
        });
    }
}
