// Stands in for kotlin.text.Regex's outlined split and replace steps under an obfuscated name: d adds
// the part before a match and gives the offset after it, r adds the rest after the last match, j
// replaces every match of a pattern.
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class mi0 {
    private mi0() {
    }

    public static int d(Matcher matcher, CharSequence text, int start, List parts) {
        parts.add(text.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static void r(int start, CharSequence text, List parts) {
        parts.add(text.subSequence(start, text.length()).toString());
    }

    public static String j(String regex, CharSequence text, String replacement) {
        return new kotlin.text.Regex(regex).replace(text, replacement);
    }
}
