// Stands in for Material 3's LocalColorScheme and its token lookup (fixed light colours).
package unnamed;

public class LocalTheme {
    public static final pf4 a = new pf4(new DefaultTextStyle());
    public static final LocalKey localColors = a;

    /**
     * Ignores the scheme and gives fixed colours; Material 3 reads each token's colour from the
     * given scheme.
     */
    public static long colorFor(DefaultTextStyle scheme, ColorTokens token) {
        switch (token) {
            case ON_PRIMARY:
                return KeyCodeMapper.color(0xFFFFFFFFL);
            case PRIMARY:
                return KeyCodeMapper.color(0xFF6750A4L);
            case OUTLINE:
                return KeyCodeMapper.color(0xFF79747EL);
            case SURFACE_VARIANT:
                return KeyCodeMapper.color(0xFFE7E0ECL);
            default:
                return KeyCodeMapper.color(0xFF1C1B1FL);
        }
    }
}
