/*
 * An entry of the report keyword index: its title, keywords (tags), summary, content, category, the
 * body the report prompt shows, and its language.
 */
package unnamed;

import java.util.Set;

public class ReportEntry {
    public final String title;
    public final Set tags;
    public final String summary;
    public final String content;
    public final String category;
    public final String body;
    public final String languageCode;

    public ReportEntry(String title, Set tags, String summary, String content, String category, String body, String languageCode) {
        this.title = title;
        this.tags = tags;
        this.summary = summary;
        this.content = content;
        this.category = category;
        this.body = body;
        this.languageCode = languageCode;
    }
}
