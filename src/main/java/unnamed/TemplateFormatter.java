/*
 * Writes one section block of an extracted report: the title, then its body summarized, or the
 * placeholder when the text has no body under that title.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class TemplateFormatter implements Function1 {
    public final Map sectionBodies;
    public final String placeholder;
    public final List sectionTitles;

    public TemplateFormatter(Map sectionBodies, String placeholder, List sectionTitles) {
        this.sectionBodies = sectionBodies;
        this.placeholder = placeholder;
        this.sectionTitles = sectionTitles;
    }

    @Override
    public Object invoke(Object value) {
        String title = (String) value;
        String body = (String) sectionBodies.get(title);
        String text = body == null ? ReportTextCleaner.orNoEntry(placeholder) : ReportTextCleaner.summarizeSection(title, body, placeholder, sectionTitles);
        return title + "\n" + text;
    }
}
