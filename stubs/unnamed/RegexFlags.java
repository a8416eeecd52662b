// Stands in for kotlin.text.RegexKt's flag helpers: kotlin adds UNICODE_CASE to CASE_INSENSITIVE.
package unnamed;

import java.util.regex.Pattern;

public final class RegexFlags {
    public static int ensureUnicodeCase(int flags) {
        return (flags & Pattern.CASE_INSENSITIVE) != 0 ? flags | Pattern.UNICODE_CASE : flags;
    }

    public static int toPatternFlags(int flags) {
        return ensureUnicodeCase(flags);
    }

    public static int fromMask(int flags) {
        return ensureUnicodeCase(flags);
    }

    public static int flagsOf(int flags) {
        return ensureUnicodeCase(flags);
    }
}
