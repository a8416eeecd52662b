// Stands in for an outlined Kotlin string concatenation.
package unnamed;

public final class SharedSnippets {
    public static String concat(String first, String second) {
        return first + second;
    }
}
