// Stands in for kotlin.text.StringsKt's trimIndent under the name the app uses.
package unnamed;

import kotlin.text.StringsKt;

public final class TextBlocks {
    private TextBlocks() {
    }

    public static String stripIndent(String text) {
        return StringsKt.trimIndent(text);
    }
}
