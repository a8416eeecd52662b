/*
 * A reference document as DocumentContextBuilder indexes it: the entry, its normalized title,
 * excerpt and path, and the weighted counts of its terms.
 */
package unnamed;

import java.util.Map;

public final class IndexedDocument {
    public final DocumentEntry entry;
    public final String normalizedTitle;
    public final String normalizedExcerpt;
    public final String normalizedPath;
    public final Map termCounts;

    public IndexedDocument(DocumentEntry entry, String normalizedTitle, String normalizedExcerpt, String normalizedPath, Map termCounts) {
        this.entry = entry;
        this.normalizedTitle = normalizedTitle;
        this.normalizedExcerpt = normalizedExcerpt;
        this.normalizedPath = normalizedPath;
        this.termCounts = termCounts;
    }
}
