// Stands in for Material 3's ColorScheme as the quirk colours read it, with its cached component colours.
package unnamed;

public class DefaultTextStyle {
    public ThemeColors cachedColors;
    public long a = KeyCodeMapper.color(0xFF6750A4L);
    public long q = KeyCodeMapper.color(0xFF49454FL);
    public long s = KeyCodeMapper.color(0xFF49454FL);
}
