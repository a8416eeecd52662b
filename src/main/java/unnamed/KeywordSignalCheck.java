/*
 * Value type pairing a label with keywords and a minimum hit count, with field-wise equality and a
 * matching hash.
 */
package unnamed;

import java.util.List;

public final class KeywordSignalCheck {
    public final String label;
    public final List keywords;
    public final int minHits;

    /**
     * The count comes first in the argument list although it is stored last.
     */
    public KeywordSignalCheck(int i, String str, List list) {
        this.label = str;
        this.keywords = list;
        this.minHits = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof KeywordSignalCheck) {
                KeywordSignalCheck keywordSignalCheck = (KeywordSignalCheck) obj;
                if (this.label.equals(keywordSignalCheck.label) && this.keywords.equals(keywordSignalCheck.keywords) && this.minHits == keywordSignalCheck.minHits) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes label, then keywords, then minHits with multiplier 31, the same fields equals
        // compares.
        return Integer.hashCode(this.minHits) + TextBuilder.hashInto(this.keywords, this.label.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        // toString prints SignalCheck rather than the class name.
        return "SignalCheck(label=" + this.label + ", keywords=" + this.keywords + ", minHits=" + this.minHits + ")";
    }
}
