// A settings section that opens and closes: its title is a button that runs toggle; while open, its content shows below.
package unnamed;

public final class ExpandableSection {
    public static void show(String title, boolean open, Supplier toggle, kotlin.jvm.functions.Function2 content, Composer composer, int changed) {
        composer.emitButton(toggle, true, () -> TextKt.Text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070));
        if (open) {
            content.invoke(composer, 0);
        }
    }
}
