// Stands in for kotlin.text.MatcherMatchResult: one match of a java.util.regex.Matcher over its input.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public final class MatchResultWrapper implements RegexMatch {
    public final Matcher matcher;
    public final CharSequence input;

    public MatchResultWrapper(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    @Override
    public IndexRange getRange() {
        return new IndexRange(matcher.start(), matcher.end() - 1);
    }

    /** The match's range as a TextRange whose end is the last matched index, as kotlin's IntRange. */
    public TextRange range() {
        return new TextRange(TextRanges.pack(matcher.start(), matcher.end() - 1));
    }

    @Override
    public String getValue() {
        return matcher.group();
    }

    /** Group texts, group 0 first; a group that did not take part is "". */
    @Override
    public List groupValues() {
        ArrayList values = new ArrayList(matcher.groupCount() + 1);
        for (int i = 0; i <= matcher.groupCount(); i++) {
            String group = matcher.group(i);
            values.add(group == null ? "" : group);
        }
        return values;
    }

    /** Group texts, group 0 first; a group that did not take part is null. */
    public List groups() {
        ArrayList values = new ArrayList(matcher.groupCount() + 1);
        for (int i = 0; i <= matcher.groupCount(); i++) {
            values.add(matcher.group(i));
        }
        return values;
    }

    /** The next match after this one, or null (an empty match moves on by one character). */
    public MatchResultWrapper next() {
        int end = matcher.end();
        int from = end + (end == matcher.start() ? 1 : 0);
        if (from > input.length()) {
            return null;
        }
        Matcher nextMatcher = matcher.pattern().matcher(input);
        return ReportCatalogUtils.findMatchFrom(nextMatcher, from, input);
    }
}
