// Stands in for Compose material3's Text under a renamed name (the style argument is inert); hands on to TextKt.
package unnamed;

public final class AlertDialogs {
    public static void b(String text, Object modifier, long color, long fontSize, Object fontWeight, long letterSpacing,
                         Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                         Object style, fo0 composer, int changed, int changed1, int defaults) {
        TextKt.Text(text, modifier, color, fontSize, fontWeight, letterSpacing, decoration, lineHeight, overflow, softWrap,
                maxLines, minLines, style, composer, changed, changed1, defaults);
    }
}
