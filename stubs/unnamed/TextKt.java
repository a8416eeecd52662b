// Stands in for Compose material3's Text composable (Text, and text under another name): emits the text
// (styling arguments are inert).
package unnamed;

public final class TextKt {
    public static void text(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                            Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            Object style, Composer composer, int changed, int changed1, int defaults) {
        composer.emitText(text);
    }

    public static void Text(String text, Object modifier, long color, long fontSize, Object fontStyle, long letterSpacing,
                            Object decoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
                            Object style, Composer composer, int changed, int changed1, int defaults) {
        composer.emitText(text);
    }
}
