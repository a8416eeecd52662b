// Stands in for Kotlin's outlined string concatenation under the name the app uses.
package unnamed;

public final class PathUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
