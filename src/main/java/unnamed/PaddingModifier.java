/*
 * A layout modifier that measures its child inside constraints shrunk by the padding, then reports
 * a size that adds the padding back, clamped to the incoming constraints.
 */
package unnamed;

public final class PaddingModifier extends State implements MeasureModifier {

    public RangeProvider paddingValues;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long j) {
        float startOffset = this.paddingValues.getStartOffset(measureScope.getLayoutDirection());
        float offset = this.paddingValues.getMaximum();
        float startOffset2 = this.paddingValues.getEndOffset(measureScope.getLayoutDirection());
        float endOffset = this.paddingValues.getMinimum();
        boolean z = DpMath.compare(startOffset, 0.0f) >= 0;
        boolean z2 = DpMath.compare(offset, 0.0f) >= 0;
        boolean z3 = DpMath.compare(startOffset2, 0.0f) >= 0;
        // Negative padding is only logged; measuring goes on with the values as given.
        if (!(z & z2 & z3 & (DpMath.compare(endOffset, 0.0f) >= 0))) {
            Logger.log("Padding must be non-negative");
        }
        int i = measureScope.toPx(startOffset);
        // i3 is the total horizontal padding and i4 the total vertical padding in pixels, while i
        // and i2 are the offsets handed to the placer. Example: start 8px, end 4px and a child
        // 100px wide give i3 = 12 and a reported width of 112 when the constraints allow it.
        int i3 = measureScope.toPx(startOffset2) + i;
        int i2 = measureScope.toPx(offset);
        int i4 = measureScope.toPx(endOffset) + i2;
        Placeable placeable = measurable.measure(Constraints.offset(j, -i3, -i4));
        return measureScope.layout(Constraints.constrainWidth(placeable.width + i3, j), Constraints.constrainHeight(placeable.height + i4, j), EmptyMap.INSTANCE, new PaddingPlacer(placeable, i, i2, 1));
    }
}
