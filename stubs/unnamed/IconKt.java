// Stands in for Compose material3's Icon composable and a layout-policy remember helper; icons are
// inert (inside a button, the description labels it).
package unnamed;

public final class IconKt {
    public static void Icon(qw1 icon, String contentDescription, FlowStage modifier, long tint, Composer composer, int changed, int defaults) {
        composer.emitIcon(contentDescription);
    }

    public static Painter rememberIcon(Object icon, AnchorToken alignment, Composer composer, int changed) {
        return Painter.INSTANCE;
    }
}
