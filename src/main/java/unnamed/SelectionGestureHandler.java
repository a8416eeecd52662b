/*
 * Turns a drag gesture into a collapsed-cursor selection held in a shared ClipboardViewModel.
 * startDrag records where the drag begins and dragBy moves a virtual position from there,
 * reporting each new cursor index. stopDrag and resetDrag both clear the mode and drag position.
 */
package unnamed;

public final class SelectionGestureHandler implements DragGestureListener {
  public final ClipboardViewModel state;

  public SelectionGestureHandler(ClipboardViewModel state) {
    this.state = state;
  }

  @Override
  public void startDrag(long pos, SnapPosition snapPosition) {
    // The pos and snapPosition arguments are ignored; the start point always comes from the
    // model's anchor, converted through the current layout.
    long absolutePos = PackUtils.toLong(this.state.getAnchor(true));
    LayoutSource layout = this.state.layout;
    if (layout == null) return;
    TextLayoutHolder result = layout.getLayout();
    if (result == null) return;
    long textOffset = result.toOffset(absolutePos);

    this.state.anchorOffset = textOffset;
    PackedOffset startOffset = new PackedOffset(textOffset);

    this.state.dragPosition.setValue(startOffset);
    this.state.dragOffset = 0L;
    this.state.selectionMode.setValue(HandleKind.Cursor);

    this.state.updateSelection(false);
  }

  @Override
  public void dragBy(long dragAmount) {
    // Accumulated before the layout checks, so movement made while no layout is present still
    // counts once one appears.
    this.state.dragOffset = PackedOffset.add(this.state.dragOffset, dragAmount);
    LayoutSource layout = this.state.layout;
    if (layout == null) return;
    TextLayoutHolder result = layout.getLayout();
    if (result == null) return;
    long newPosition = PackedOffset.add(this.state.anchorOffset, this.state.dragOffset);
    PackedOffset newOffset = new PackedOffset(newPosition);
    this.state.dragPosition.setValue(newOffset);
    int coercedIndex = this.state.offsetMapper.map(
        result.getOffsetForPosition(this.state.cursorPosition().packedValue, true));
    // Start and end are the same index, so this handler only ever reports a collapsed cursor,
    // never a range.
    long newRange = RangeUtils.pack(coercedIndex, coercedIndex);
    // Returning here skips the haptic and the callback while the position maps to the same index.
    if (SelectionRange.isSame(newRange, this.state.currentSelection().selection)) return;
    LayoutSource currentLayout = this.state.layout;
    if (currentLayout == null || (Boolean) currentLayout.focused.getValue()) {
      HapticController haptic = this.state.haptics;
      if (haptic != null) {
        haptic.perform(9);
      }
    }

    this.state.onSelectionChanged.invoke(
        ClipboardViewModel.copyWithRange(this.state.currentSelection().text, newRange));
    this.state.lastRange = new SelectionRange(newRange);
  }

  @Override
  public void resetDrag() {
    this.state.selectionMode.setValue(null);
    this.state.dragPosition.setValue(null);
  }

  @Override
  public void stopDrag() {
    this.state.selectionMode.setValue(null);
    this.state.dragPosition.setValue(null);
  }

  @Override
  public void onCancel() {
  }

  @Override
  public void onDown() {
  }
}
