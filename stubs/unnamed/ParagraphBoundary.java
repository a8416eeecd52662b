// Stands in for Compose's paragraph boundary of SelectionAdjustment.Paragraph: the line around an offset.
package unnamed;

public final class ParagraphBoundary {
    public static final ParagraphBoundary INSTANCE = new ParagraphBoundary();

    public int[] around(String text, int offset) {
        int at = Math.max(0, Math.min(offset, text.length()));
        int start = text.lastIndexOf('\n', at - 1) + 1;
        int end = text.indexOf('\n', at);
        return new int[]{start, end < 0 ? text.length() : end};
    }
}
