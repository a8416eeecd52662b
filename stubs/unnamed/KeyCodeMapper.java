// Stands in for Compose's Color(long) (merged into a renamed helper class): the colour value itself.
package unnamed;

public class KeyCodeMapper {
    public static long color(long argb) {
        return (argb & 0xFFFFFFFFL) << 32;
    }

    /** The cached AutoMirrored.Outlined.ArrowBack icon (a material icon cache merged here). */
    public static ImageVector arrowBackIcon;
}
