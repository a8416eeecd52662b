// Stands in for kotlin.text.StringsKt (trim, isBlank, firstOrNull) under the app's name, with the
// Kotlin compiler's data-class hash step and toString ending.
package unnamed;

import kotlin.text.StringsKt;

public final class StringHelpers {
    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static Character firstOrNull(String text) {
        return text.isEmpty() ? null : text.charAt(0);
    }

    /** (hash + value) * factor, a data class's hashCode step. */
    public static int mixHash(int value, int hash, int factor) {
        return (hash + value) * factor;
    }

    public static String appendIntAndClose(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Kotlin's split-by-regex step: adds the text before this match and returns where the next piece starts. */
    public static int addUntilMatch(java.util.regex.Matcher matcher, CharSequence text, int start, java.util.List pieces) {
        pieces.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    /** Adds the text after the last match. */
    public static void addRemainder(int start, CharSequence text, java.util.List pieces) {
        pieces.add(text.subSequence(start, text.length()).toString());
    }
}
