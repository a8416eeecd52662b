// Stands in for Compose's SelectableInfo as selection adjustment reads it: the selectable's id, its
// text layout, and the raw offsets of the selection's start and end and of the moving handle.
package unnamed;

public final class Batch {
    public final long selectableId;
    public final Object layoutResult;
    public final int rawStartOffset;
    public final int rawEndOffset;
    public final int rawOffset;

    public Batch(long selectableId, LayoutResult layoutResult, int rawStartOffset, int rawEndOffset, int rawOffset) {
        this.selectableId = selectableId;
        this.layoutResult = layoutResult;
        this.rawStartOffset = rawStartOffset;
        this.rawEndOffset = rawEndOffset;
        this.rawOffset = rawOffset;
    }

    public String text() {
        return ((LayoutResult) layoutResult).input.text.value;
    }
}
