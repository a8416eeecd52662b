/*
 * The app's scoring steps of the reference search, one per kind; kind 8 scores an indexed document
 * against a question: 12 per code the question names that the document carries, then per question
 * term its weighted count in the document (at most 4) times how often the question uses it, and 6
 * more when the question contains the document's whole title. A document scoring nothing is
 * dropped (null).
 */
package unnamed;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ResultLabelsStep implements Function1 {
    public final Set questionKeys;
    public final Map keywordCounts;
    public final String normalizedQuestion;
    public final int kind;

    public ResultLabelsStep(Set questionKeys, Map keywordCounts, String normalizedQuestion, int kind) {
        this.questionKeys = questionKeys;
        this.keywordCounts = keywordCounts;
        this.normalizedQuestion = normalizedQuestion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        if (kind != 8) {
            throw new IllegalStateException("no scoring step of kind " + kind);
        }
        IndexedDocument document = (IndexedDocument) item;
        int score = 0;
        for (Object key : questionKeys) {
            if (document.termCounts.containsKey(key)) {
                score += 12;
            }
        }
        for (Map.Entry<?, ?> term : ((Map<?, ?>) keywordCounts).entrySet()) {
            Object inDocument = document.termCounts.get(term.getKey());
            if (inDocument != null) {
                score += Math.min(((Number) inDocument).intValue(), 4) * ((Number) term.getValue()).intValue();
            }
        }
        if (!document.normalizedTitle.isEmpty() && (" " + normalizedQuestion + " ").contains(" " + document.normalizedTitle + " ")) {
            score += 6;
        }
        return score > 0 ? new ScoredDocument(document.entry, score) : null;
    }
}
