// Stands in for kotlin's outlined string concatenation helper under a renamed name.
package unnamed;

public final class PathUtils {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
