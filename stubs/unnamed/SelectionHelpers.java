// Stands in for Compose's SelectionAdjustment helpers for one selectable text: snapping both ends
// to word or paragraph boundaries, moving one anchor to the handle, and an anchor at an offset.
package unnamed;

public final class SelectionHelpers {
    private SelectionHelpers() {
    }

    public static SelectionRange adjustToBoundaries(SelectionInput input, Object boundary) {
        Batch info = (Batch) input.currentInfo;
        String text = info.text();
        boolean crossed = info.rawStartOffset > info.rawEndOffset;
        int[] startSpan = span(boundary, text, info.rawStartOffset);
        int[] endSpan = span(boundary, text, info.rawEndOffset);
        int start = crossed ? startSpan[1] : startSpan[0];
        int end = crossed ? endSpan[0] : endSpan[1];
        return new SelectionRange(new SelectionAnchor(start, info.selectableId), new SelectionAnchor(end, info.selectableId), crossed);
    }

    public static SelectionAnchor updateAnchor(SelectionInput input, Batch info, SelectionAnchor anchor) {
        int offset = input.isStartHandle ? info.rawStartOffset : info.rawEndOffset;
        return offset == anchor.offset ? anchor : anchorAt(anchor, info, offset);
    }

    public static SelectionAnchor anchorAt(SelectionAnchor anchor, Batch info, int offset) {
        return new SelectionAnchor(offset, info.selectableId);
    }

    private static int[] span(Object boundary, String text, int offset) {
        return boundary instanceof ParagraphBoundary ? ((ParagraphBoundary) boundary).around(text, offset)
                : ((WordBoundary) boundary).around(text, offset);
    }
}
