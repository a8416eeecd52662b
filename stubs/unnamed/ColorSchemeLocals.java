// Stands in for Compose material3's LocalColorScheme as the home page reads it (background and error).
package unnamed;

public final class ColorSchemeLocals {
    public static final LocalKey localColorScheme = new LocalKey(new ThemeColors(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L));
}
