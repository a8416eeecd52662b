/*
 * A reference document that matched a question, with its score.
 */
package unnamed;

public final class ScoredDocument {
    public final DocumentEntry entry;
    public final int score;

    public ScoredDocument(DocumentEntry entry, int score) {
        this.entry = entry;
        this.score = score;
    }
}
