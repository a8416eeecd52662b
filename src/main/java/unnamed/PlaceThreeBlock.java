/*
 * Placement callback that lays out up to three measured children in a row once invoke receives a
 * PlaceScope; every position comes from the sizes captured at construction.
 */
package unnamed;

/**
 * 内部 lambda 类：三列布局的 PlaceBlock。
 *
 * 功能说明：
 * - 起始 placeable（可为空）放在 x=0，按 (totalHeight-startHeight)/2 垂直居中。
 * - 中间 placeable 放在 (centerX, 0)。
 * - 末尾 placeable（可为空）放在 x = centerX + 中间 placeable 的宽度，按 (totalHeight-endHeight)/2 垂直居中。
 */
public final class PlaceThreeBlock extends Lambda implements Consumer2 {
    public final Placeable startPlaceable;
    public final int startHeight;
    public final int totalHeight;
    public final Placeable centerPlaceable;
    public final int centerX;
    public final Placeable endPlaceable;
    public final int endHeight;

    public PlaceThreeBlock(Placeable start, int startHeight, int totalHeight, Placeable center, int centerX, Placeable end, int endHeight) {
        super(1);
        this.startPlaceable = start;
        this.startHeight = startHeight;
        this.totalHeight = totalHeight;
        this.centerPlaceable = center;
        this.centerX = centerX;
        this.endPlaceable = end;
        this.endHeight = endHeight;
    }

    @Override
    public final Object invoke(Object obj) {
        PlaceScope placeScope = (PlaceScope) obj;
        Placeable placeable = this.startPlaceable;
        int total = this.totalHeight;
        if (placeable != null) {
            // Math.round rounds halves upward: totalHeight 11 and startHeight 4 give 3.5, placed
            // at y=4; a child taller than the row, say 7 in 4, gets -1.5 and lands at y=-1, above
            // the top.
            PlaceScope.place(placeScope, placeable, 0, Math.round(((total - this.startHeight) / 2.0f) * 1.0f));
        }
        // The center child is always top-aligned, and its width decides where the end child
        // starts.
        PlaceScope.place(placeScope, this.centerPlaceable, this.centerX, 0);
        Placeable end = this.endPlaceable;
        if (end != null) {
            PlaceScope.place(placeScope, end, this.centerX + this.centerPlaceable.width, Math.round(((total - this.endHeight) / 2.0f) * 1.0f));
        }
        return Unit.INSTANCE;
    }
}
