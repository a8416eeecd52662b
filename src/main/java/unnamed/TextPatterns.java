/*
 * Holds precompiled patterns as static members, built once when the class loads. One pattern
 * splits text into words on whitespace, and the other picks out clock-style timestamps.
 */
package unnamed;

import java.util.regex.Pattern;

public abstract class TextPatterns {
    public static final ClinicalTextProcessor Companion = new ClinicalTextProcessor();
    /**
     * Matches any run of non-whitespace, so "a, b" yields "a," and "b".
     */
    public static final RegexMatcher WORD_PATTERN = new RegexMatcher("\\S+");
    public static final RegexMatcher TIMESTAMP_PATTERN;

    static {
        Pattern.compile("[\\p{L}\\p{N}]+").getClass();
        // Accepts one or two digits, a colon and two digits, then an optional colon with two more
        // digits, with optional square brackets. Group 1 holds the time without brackets, so
        // "[12:05]" gives "12:05" and "1:02:03" gives itself. The digits are not range-checked, so
        // "99:99" also matches.
        TIMESTAMP_PATTERN = new RegexMatcher("\\[?(\\d{1,2}:\\d{2}(?::\\d{2})?)\\]?");
        // the word sets below are built and then discarded
        CollectionsKt__CollectionsKt.setOf(new String[]{"chunk", "source", "summary", "session", "material"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"about", "after", "again", "also", "because", "between", "could", "from", "have", "into", "more", "only", "over", "should", "that", "their", "there", "these", "they", "this", "through", "what", "when", "where", "which", "with", "would"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"aber", "alle", "auch", "dann", "dass", "diese", "dieser", "dieses", "doch", "eine", "einem", "einen", "einer", "etwas", "haben", "kann", "mehr", "nicht", "oder", "sich", "sind", "ueber", "wenn", "wird", "wurde", "zum"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"algo", "como", "cuando", "donde", "ella", "ellos", "esta", "este", "esto", "hace", "hasta", "para", "pero", "porque", "puede", "sobre", "tambien", "tiene", "todo"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"alors", "avec", "avoir", "cela", "cette", "comme", "dans", "elle", "entre", "etre", "fait", "mais", "pour", "quand", "sans", "sont", "tout", "tres"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"anche", "avere", "come", "cosa", "della", "delle", "dentro", "dopo", "essere", "fatto", "molto", "nella", "perche", "pero", "prima", "quando", "questo", "sono", "tutto"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"alleen", "alles", "also", "binnen", "daar", "deze", "door", "heeft", "iets", "maar", "meer", "niet", "omdat", "over", "toen", "voor", "waar", "wordt", "zijn"});
        CollectionsKt__CollectionsKt.setOf(new String[]{"albo", "bardzo", "bylo", "byc", "czas", "czyli", "jako", "jest", "jego", "kiedy", "ktora", "ktore", "ktory", "moze", "oraz", "przez", "tego", "temu", "wiecej", "wiec"});
    }
}
