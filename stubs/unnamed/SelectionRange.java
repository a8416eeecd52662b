// Stands in for Compose's Selection: start and end anchors and whether the handles crossed.
package unnamed;

public final class SelectionRange {
    public final SelectionAnchor start;
    public final SelectionAnchor end;
    public final boolean handlesCrossed;

    public SelectionRange(SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    /** copy$default: mask bit 1 keeps the start, bit 2 keeps the end. */
    public static SelectionRange copy(SelectionRange range, SelectionAnchor start, SelectionAnchor end, boolean handlesCrossed, int mask) {
        return new SelectionRange((mask & 1) != 0 ? range.start : start, (mask & 2) != 0 ? range.end : end, handlesCrossed);
    }
}
