// Stands in for Kotlin's outlined string concatenation and a data class hashCode step under the name
// the app uses, and a string resource in its own group.
package unnamed;

public final class PathUtils {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The same three-part concatenation under a second outlined name. */
    public static String x(String first, String second, String third) {
        return concat(first, second, third);
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** A data class hashCode step: (hash + value's hash) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** Regex(regex).replace(input, replacement). */
    public static String replaceAll(String regex, String input, String replacement) {
        return java.util.regex.Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }

    public static String replaceRegex(String regex, String input, String replacement) {
        return replaceAll(regex, input, replacement);
    }

    /** An index message: the prefix, the index, the middle text, the bound. */
    public static String buildIndexMessage(String prefix, int index, int bound, String middle) {
        return prefix + index + middle + bound;
    }

    /** A string resource read inside its own replaceable group. */
    public static String resolveString(Composer composer, int key, int id, Composer same, boolean node) {
        composer.startReplaceableGroup(key);
        String text = StringResources.stringOf(id, composer);
        composer.endGroup(node);
        return text;
    }
}
