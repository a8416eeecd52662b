/*
 * The report texts' language helpers under the name the keyword index uses: a language as its
 * two-letter code, and the word for a language (PromptBuilder).
 */
package unnamed;

import java.util.Map;

public final class Localization {
    private Localization() {
    }

    public static String normalizeLanguage(String language) {
        return PromptBuilder.normalizeLanguage(language);
    }

    public static String localize(String language, Map wordByLanguage) {
        return PromptBuilder.localizeWord(language, wordByLanguage);
    }
}
