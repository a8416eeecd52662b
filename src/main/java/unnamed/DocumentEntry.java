/*
 * One document of a bundled reference source (ICD-10, ICF, S3, AMDP): the source's id, a title, its
 * keywords, a short excerpt, its path in the source, its locale, category and address.
 */
package unnamed;

import java.util.List;

public final class DocumentEntry {
    public final String sourceId;
    public final String title;
    public final List keywords;
    public final String excerpt;
    public final String path;
    public final String locale;
    public final String category;
    public final String uri;

    public DocumentEntry(String sourceId, String title, List keywords, String excerpt, String path, String locale, String category, String uri) {
        this.sourceId = sourceId;
        this.title = title;
        this.keywords = keywords;
        this.excerpt = excerpt;
        this.path = path;
        this.locale = locale;
        this.category = category;
        this.uri = uri;
    }
}
