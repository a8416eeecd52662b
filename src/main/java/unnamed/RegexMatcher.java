/*
 * Wraps one compiled java.util.regex Pattern, built from a bare pattern string or from a string
 * plus a set of RegexFlag values. It offers substring search, whole-input matching, search from an
 * index, a match anchored at an index, replacement and a Stage over all matches.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RegexMatcher implements Serializable {
    public final Pattern regex;

    /**
     * ORs every flag's value into one mask, and RegexFlags turns that mask into Pattern flags; an
     * empty set gives 0, the default flags.
     */
    public RegexMatcher(String str, Set set) {
        Iterator it = set.iterator();
        int i = 0;
        while (it.hasNext()) {
            i |= ((RegexFlag) it.next()).value;
        }
        this.regex = Pattern.compile(str, RegexFlags.toPatternFlags(i));
    }

    public static Stage findAll(RegexMatcher regexMatcher, String str) {
        regexMatcher.getClass();
        // A length is never negative, so this check always passes and the method returns a Stage
        // that holds this matcher and str.
        if (str.length() >= 0) {
            return new Stage(3, new IndexedLambda(25, regexMatcher, str), NextMatch.INSTANCE);
        }
        StringBuilder s = TextBuilder.withParts(0, "Start index out of bounds: ", ", input length: ");
        MessageUtils.appendLength(str.length(), s);
        return null;
    }

    public final boolean containsMatch(String str) {
        return this.regex.matcher(str).find();
    }

    public final MatchResultWrapper find(int i, CharSequence charSequence) {
        charSequence.getClass();
        Matcher matcher = this.regex.matcher(charSequence);
        return ReportCatalogUtils.findMatchFrom(matcher, i, charSequence);
    }

    public final MatchResultWrapper matchAt(int i, String str) {
        Matcher matcher = this.regex.matcher(str);
        // With non-anchoring, transparent bounds, lookbehind can see the text before i, and ^ does
        // not treat i as the start of input. lookingAt then requires the match to begin exactly at
        // i, unlike find.
        matcher.useAnchoringBounds(false);
        matcher.useTransparentBounds(true);
        matcher.region(i, str.length());
        if (matcher.lookingAt()) {
            return new MatchResultWrapper(matcher, str);
        }
        return null;
    }

    /**
     * Requires the whole input to match, while containsMatch accepts a match anywhere.
     */
    public final boolean matches(CharSequence charSequence) {
        return this.regex.matcher(charSequence).matches();
    }

    public final String replaceAll(String str, String str2) {
        str.getClass();
        String replaceAll = this.regex.matcher(str).replaceAll(str2);
        return replaceAll;
    }

    @Override
    public final String toString() {
        String pattern = this.regex.toString();
        return pattern;
    }

    public RegexMatcher(String str) {
        this.regex = Pattern.compile(str);
    }
}
