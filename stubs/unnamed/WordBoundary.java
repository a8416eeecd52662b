// Stands in for Compose's word boundary of SelectionAdjustment.Word: the word around an offset.
package unnamed;

import java.text.BreakIterator;

public final class WordBoundary {
    public static final WordBoundary INSTANCE = new WordBoundary();

    /** Start and end of the word at offset in text. */
    public int[] around(String text, int offset) {
        BreakIterator words = BreakIterator.getWordInstance();
        words.setText(text);
        int at = Math.max(0, Math.min(offset, text.length()));
        int end = words.following(Math.max(0, at - 1));
        int start = words.preceding(Math.min(text.length(), at + 1));
        return new int[]{start == BreakIterator.DONE ? 0 : start, end == BreakIterator.DONE ? text.length() : end};
    }
}
