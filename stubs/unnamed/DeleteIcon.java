// Stands in for a material icon getter under a renamed name: the Delete icon (the same as bx4.J), and
// a text button merged under the same name.
package unnamed;

public final class DeleteIcon {
    /** A text button labelled by what its content emits, merged under this name. */
    public static void button(Action0 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object border,
            kotlin.jvm.functions.Function3 content, Composer composer, int changed, int defaults) {
        composer.emitButton(onClick, enabled, () -> content.invoke(mv3.INSTANCE, composer, 0));
    }

    public static qw1 getIcon() {
        return bx4.J();
    }

    /** Compose's Density(context), merged here: the display metrics, whose density the caller reads. */
    public static android.util.DisplayMetrics from(android.content.Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
