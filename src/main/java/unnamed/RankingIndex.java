/*
 * The diagnosis search's BM25 index: the indexed documents, each term's inverse document
 * frequency, the average document length and the largest weight.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class RankingIndex {
    public static final RankingIndex.CompanionObject Companion = new CompanionObject();
    public final List documents;
    public final Map weights;
    public final double averageLength;
    public final double maxWeight;

    public RankingIndex(List documents, Map weights, double averageLength, double maxWeight) {
        this.documents = documents;
        this.weights = weights;
        this.averageLength = averageLength;
        this.maxWeight = maxWeight;
    }

    public static final class CompanionObject {
    }
}
