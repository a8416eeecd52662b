// Stands in for Compose's text helpers findFollowingBreak/findPrecedingBreak (character breaks).
package unnamed;

import java.text.BreakIterator;

public final class CharBoundaries {
    private CharBoundaries() {
    }

    public static int following(int offset, String text) {
        BreakIterator breaks = BreakIterator.getCharacterInstance();
        breaks.setText(text);
        int next = breaks.following(offset);
        // Compose returns BreakIterator.DONE here; this stub returns the text length instead.
        return next == BreakIterator.DONE ? text.length() : next;
    }

    public static int preceding(int offset, String text) {
        BreakIterator breaks = BreakIterator.getCharacterInstance();
        breaks.setText(text);
        int previous = breaks.preceding(offset);
        return previous == BreakIterator.DONE ? 0 : previous;
    }
}
