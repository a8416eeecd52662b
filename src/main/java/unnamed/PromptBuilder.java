/*
 * The languages the app writes prompts in (de, en, nl, fr, it, es, pl) and picking a text for one:
 * a language tag is reduced to its two-letter code, and any other language reads as English.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class PromptBuilder {
    public static final Set KNOWN_CODES = SetFactoryKt.toSet(new String[]{"de", "en", "nl", "fr", "it", "es", "pl"});
    public static final Set languages = KNOWN_CODES;

    /** "de-DE", " DE" and "de_AT" give "de"; blank or unknown languages give "en". */
    public static String languageCode(String language) {
        String code = language == null ? "" : language.trim().toLowerCase(Locale.ROOT);
        int cut = 0;
        while (cut < code.length() && Character.isLetter(code.charAt(cut))) {
            cut++;
        }
        code = code.substring(0, cut);
        return KNOWN_CODES.contains(code) ? code : "en";
    }

    /** A document without a locale fits every language. */
    public static boolean matchesLanguage(String locale, String language) {
        return locale == null || locale.trim().isEmpty() || languageCode(locale).equals(languageCode(language));
    }

    /** The intro for the language, else the English one, else none. */
    public static String intro(String language, Map introByLanguage) {
        Object text = introByLanguage.get(languageCode(language));
        if (text == null) {
            text = introByLanguage.get("en");
        }
        return text == null ? "" : text.toString();
    }
    /** The text for the language from texts keyed by language code (as intro). */
    public static String buildPrompt(String language, Map textByLanguage) {
        return intro(language, textByLanguage);
    }

    public static String languageOf(String language) {
        return languageCode(language);
    }

    /** A language or template language hint as its two-letter code. */
    public static String normalizeTemplate(String language) {
        return languageCode(language);
    }

    public static String normalizeLanguage(String language) {
        return languageCode(language);
    }

    /** The word for the language, else the English one, else none. */
    public static String localizeWord(String language, Map wordByLanguage) {
        return intro(language, wordByLanguage);
    }

    /** A prompt as it is sent: without surrounding blank lines. */
    public static String wrap(String prompt) {
        return prompt.trim();
    }
}
