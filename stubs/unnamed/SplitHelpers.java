// Stands in for kotlin.text's regex split loop: the piece before the current match, and the rest.
package unnamed;

import java.util.List;
import java.util.regex.Matcher;

public final class SplitHelpers {
    public static int addSegment(Matcher matcher, CharSequence input, int start, List segments) {
        segments.add(input.subSequence(start, matcher.start()).toString());
        return matcher.end();
    }

    public static void addRemainder(int start, CharSequence input, List segments) {
        segments.add(input.subSequence(start, input.length()).toString());
    }
}
