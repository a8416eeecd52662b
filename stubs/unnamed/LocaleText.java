// Stands in for kotlin.text's String.lowercase(Locale) under the presets' name.
package unnamed;

import java.util.Locale;

public final class LocaleText {
    public static String lowerCase(Locale locale, String text, Locale root) {
        return text.toLowerCase(root);
    }
}
