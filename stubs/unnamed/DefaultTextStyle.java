// Stands in for Material 3's ColorScheme as the quirk colours read it, with its cached component colours.
package unnamed;

public class DefaultTextStyle {
    public ThemeColors cachedColors;
}
