// Stands in for a Compose material button helper: show emits a clickable that runs onClick; button is Button.
package unnamed;

public final class ActionButtons {
    public static void show(int changed, fo0 composer, ym1 onClick) {
        composer.emitButton(onClick, true, () -> {
        });
    }

    /** Button: a clickable labelled by its content lambda (as ElementUtils.a). */
    public static void button(Action0 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation,
                              Object border, Object contentPadding, Object content, Composer composer, int changed, int defaults) {
        ElementUtils.a(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding, content, (fo0) composer, changed, defaults);
    }
}
