/*
 * A knowledge entry of the report keyword index (ReportTemplates2.loadIndexedReports): an id, a
 * title, a category, its text, keywords and language. The text is the entry's content and the body
 * the prompt shows; it has no separate summary.
 */
package unnamed;

import java.util.Set;

public final class KnowledgeEntry extends ReportEntry {
    public final String id;

    public KnowledgeEntry(String id, String title, String category, String text, Set keywords, String languageCode) {
        super(title, keywords, "", text, category, text, languageCode);
        this.id = id;
    }
}
