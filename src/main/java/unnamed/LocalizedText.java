/*
 * Picks the note of a language from a list of localized notes, as PromptBuilder.intro does from a map:
 * the language's own note, else the English one, else none.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalizedText {
    private LocalizedText() {
    }

    public static String select(String language, List notes) {
        Map<Object, Object> byLanguage = new LinkedHashMap<>();
        for (Object note : notes) {
            byLanguage.put(((ClientReport) note).first, ((ClientReport) note).second);
        }
        return PromptBuilder.intro(language, byLanguage);
    }
}
