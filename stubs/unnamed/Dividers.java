// Stands in for Compose material3's HorizontalDivider; it shows nothing.
package unnamed;

public final class Dividers {
    public static void divider(Object modifier, float thickness, long color, Composer composer, int changed, int defaults) {
    }
}
