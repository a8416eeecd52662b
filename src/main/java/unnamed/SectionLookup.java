/*
 * Turns a <section .../> match of a report template into its section: id and title from the
 * attributes (entities decoded), guidance from the template's guidance by title; null when the
 * section has no title.
 */
package unnamed;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

public final class SectionLookup implements Function1 {
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z_]+)\\s*=\\s*\"([^\"]*)\"");
    public final Map guidanceByTitle;
    public final int variant;

    public SectionLookup(Map guidanceByTitle, int variant) {
        this.guidanceByTitle = guidanceByTitle;
        this.variant = variant;
    }

    @Override
    public Object invoke(Object match) {
        String attributes = (String) ((MatchResultWrapper) match).groupValues().get(1);
        String id = "";
        String title = "";
        Matcher matcher = ATTRIBUTE.matcher(attributes);
        while (matcher.find()) {
            String name = matcher.group(1).toLowerCase(java.util.Locale.ROOT);
            if (name.equals("id")) {
                id = ReportTemplates.cleanText(matcher.group(2));
            } else if (name.equals("title")) {
                title = ReportTemplates.cleanText(matcher.group(2));
            }
        }
        if (title.isEmpty()) {
            return null;
        }
        Object guidance = guidanceByTitle.get(title);
        return new ReportSection(id, title, guidance == null ? "" : (String) guidance);
    }
}
