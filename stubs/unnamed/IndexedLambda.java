// Stands in for kotlin's Regex.findAll seed function: the first match at or after the start index.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class IndexedLambda implements Function0 {
    public final int tag;
    private final RegexMatcher regex;
    private final CharSequence input;

    public IndexedLambda(int tag, RegexMatcher regex, CharSequence input) {
        this.tag = tag;
        this.regex = regex;
        this.input = input;
    }

    @Override
    public Object invoke() {
        return regex.find(0, input);
    }
}
