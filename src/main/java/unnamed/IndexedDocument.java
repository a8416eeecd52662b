/*
 * A reference document as DocumentContextBuilder indexes it: the entry, its normalized title,
 * excerpt and path, and the weighted counts of its terms.
 */
package unnamed;

import java.util.Map;

/**
 * Holds either of two index forms in one type: the document constructor fills only the final
 * fields and leaves the diagnosis fields null and length 0, while the diagnosis constructor fills
 * both groups and leaves entry null.
 */
public final class IndexedDocument {
    public final DocumentEntry entry;
    public final String normalizedTitle;
    public final String normalizedExcerpt;
    public final String normalizedPath;
    /**
     * Weighted count per term; both constructors store it, so scoring code can read it from either
     * form.
     */
    public final Map termCounts;

    public IndexedDocument(DocumentEntry entry, String normalizedTitle, String normalizedExcerpt, String normalizedPath, Map termCounts) {
        this.entry = entry;
        this.normalizedTitle = normalizedTitle;
        this.normalizedExcerpt = normalizedExcerpt;
        this.normalizedPath = normalizedPath;
        this.termCounts = termCounts;
    }

    // The diagnosis index's form: a diagnosis with its term sets, length and texts.
    public DiagnosisEntry diagnosis;
    public java.util.Set titleTerms;
    public java.util.Set descriptionTerms;
    public java.util.Set keywordTerms;
    public java.util.Set terms;
    /**
     * Only the diagnosis constructor sets it, so a reference document built through the first
     * constructor keeps 0.
     */
    public int length;
    public String normalizedSearchText;
    public java.util.Set phraseTerms;
    public String displayText;

    public IndexedDocument(DiagnosisEntry diagnosis, java.util.Set titleTerms, java.util.Set descriptionTerms, java.util.Set keywordTerms, java.util.Set terms, Map termCounts, int length, String normalizedTitle, String normalizedDescription, String normalizedSearchText, java.util.Set phraseTerms, String displayText) {
        // Reuses the document constructor's slots, so on a diagnosis normalizedExcerpt holds the
        // normalized description and normalizedPath holds the normalized search text, which is
        // also stored again in normalizedSearchText below.
        this(null, normalizedTitle, normalizedDescription, normalizedSearchText, termCounts);
        this.diagnosis = diagnosis;
        this.titleTerms = titleTerms;
        this.descriptionTerms = descriptionTerms;
        this.keywordTerms = keywordTerms;
        this.terms = terms;
        this.length = length;
        this.normalizedSearchText = normalizedSearchText;
        this.phraseTerms = phraseTerms;
        this.displayText = displayText;
    }
}
