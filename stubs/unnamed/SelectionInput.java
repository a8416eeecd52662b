// Stands in for Compose's SelectionLayout (one selectable): the previous selection, the current
// info, which handle moves and how the raw offsets cross.
package unnamed;

public final class SelectionInput {
    public final Object previousSelection;
    public final Object currentInfo;
    public final boolean isStartHandle;

    public SelectionInput(SelectionRange previousSelection, Batch currentInfo, boolean isStartHandle) {
        this.previousSelection = previousSelection;
        this.currentInfo = currentInfo;
        this.isStartHandle = isStartHandle;
    }

    public CrossStatus crossStatus() {
        Batch info = (Batch) currentInfo;
        if (info.rawStartOffset == info.rawEndOffset) {
            return CrossStatus.COLLAPSED;
        }
        return info.rawStartOffset > info.rawEndOffset ? CrossStatus.CROSSED : CrossStatus.NOT_CROSSED;
    }
}
