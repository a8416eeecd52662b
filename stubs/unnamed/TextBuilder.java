// Stands in for a Kotlin data class hashCode step over a list field, under the name the app uses.
package unnamed;

import java.util.List;

public final class TextBuilder {
    /** (hash + list's hash) * multiplier. */
    public static int mixList(List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }

    /** (hash + the text's hash, 0 for null) * multiplier. */
    public static int mixString(int hash, int multiplier, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * multiplier;
    }

    /** (hash + list's hash) * multiplier. */
    public static int hashInto(List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }

    public static void appendFields(StringBuilder builder, String value, String label, String value2, String label2) {
        builder.append(value).append(label).append(value2).append(label2);
    }

    /** Regex(regex).replace(input, replacement). */
    public static String replaceAll(String regex, String input, String replacement) {
        return java.util.regex.Pattern.compile(regex).matcher(input).replaceAll(replacement);
    }

    /** A message start for an index check: the first text, the index, the second text. */
    public static StringBuilder withParts(int index, String first, String second) {
        return new StringBuilder(first).append(index).append(second);
    }

    /** A data class hashCode step: (hash + the text's hash) * multiplier. */
    public static int addHash(int hash, int multiplier, String text) {
        return mixString(hash, multiplier, text);
    }
}
