// Stands in for the Kotlin compiler's data-class helpers (hash step over a string, toString parts)
// under the app's name.
package unnamed;

public final class BuilderHelpers {
    /** (hash + value.hashCode()) * factor, as a data class's hashCode steps. */
    public static int mixHashString(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }

    public static void append4(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    /** Regex(regex).replace(text, replacement). */
    public static String replaceRegex(String regex, String text, String replacement) {
        return new kotlin.text.Regex(regex).replace(text, replacement);
    }
}
