/*
 * The diagnosis index's phrase functions: 27 splits a normalized title into its words and word
 * pairs, 28 trims a phrase, 29 keeps phrases of three or more characters.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class SearchLambda implements Function1 {
    public final int variant;

    public SearchLambda(int variant) {
        this.variant = variant;
    }

    @Override
    public Object invoke(Object value) {
        switch (variant) {
            case 27: {
                String[] words = ((String) value).trim().split(" +");
                ArrayList phrases = new ArrayList();
                for (int i = 0; i < words.length; i++) {
                    phrases.add(words[i]);
                    if (i + 1 < words.length) {
                        phrases.add(words[i] + " " + words[i + 1]);
                    }
                }
                return phrases;
            }
            case 28:
                return ((String) value).trim();
            case 29:
                return ((String) value).length() >= 3;
            default:
                throw new IllegalStateException("no function of variant " + variant);
        }
    }
}
