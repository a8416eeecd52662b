// Stands in for Compose material3's ColorScheme under another name: the text and background colours (inert).
package unnamed;

public final class SimpleColors {
    public final long onBackground = Color.Black;
    public final long textColor = Color.Black;
}
