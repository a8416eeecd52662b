// Stands in for kotlin.text.Regex under the name the report validator uses; hands on to RegexMatcher.
package unnamed;

public final class CompiledRegex {
    public final RegexMatcher regex;

    public CompiledRegex(String pattern) {
        this.regex = new RegexMatcher(pattern);
    }

    public RegexMatch find(int startIndex, CharSequence input) {
        return regex.find(startIndex, input);
    }
}
