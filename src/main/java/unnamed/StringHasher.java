/*
 * The diagnosis search's text helpers: search text normalization (lower case, umlauts and ß
 * spelled out, other characters to spaces), tokens without stop words, term counts, and the ICD
 * codes a query names (such as F32 or F32.1).
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringHasher {
    private static final Pattern CODE = Pattern.compile("\\b([A-Za-z]\\d{2}(?:\\.\\d{1,2})?)\\b");

    /** normalizeSearchText under the name DispatchFunction's kind 2 (its reference) calls it by. */
    public static String hash(String text) {
        return normalizeSearchText(text);
    }

    public static String normalizeSearchText(String text) {
        String lower = text.toLowerCase(Locale.ROOT).replace("ä", "ae").replace("ö", "oe").replace("ü", "ue").replace("ß", "ss");
        return lower.replaceAll("[^a-z0-9.]+", " ").trim();
    }

    public static List tokenize(StringHasher companion, String text) {
        ArrayList tokens = new ArrayList();
        for (String token : normalizeSearchText(text).split(" ")) {
            String word = token.replaceAll("^\\.+|\\.+$", "");
            if (word.length() >= 2 && !DiagnosisSearchIndex.germanStopWords.contains(word) && !DiagnosisSearchIndex.englishStopWords.contains(word)) {
                tokens.add(word);
            }
        }
        return tokens;
    }

    public static Map countTerms(StringHasher companion, List tokens) {
        LinkedHashMap counts = new LinkedHashMap();
        for (Object token : tokens) {
            Integer count = (Integer) counts.get(token);
            counts.put(token, count == null ? 1 : count + 1);
        }
        return counts;
    }

    public static Set extractCodes(StringHasher companion, String query) {
        LinkedHashSet codes = new LinkedHashSet();
        Matcher matcher = CODE.matcher(query);
        while (matcher.find()) {
            codes.add(matcher.group(1).toUpperCase(Locale.ROOT));
        }
        return codes;
    }
}
