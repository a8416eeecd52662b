// Stands in for the compiler's outlined string concatenation under the name the app uses.
package unnamed;

public final class ConcatUtils {
    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
