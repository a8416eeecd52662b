/*
 * Places a box of size j2 near the anchor bounds inside an available area. It returns the top-left
 * corner packed with x in the high 32 bits and y in the low 32 bits. Each axis tries three
 * candidates in order, and the third depends on which half of the area holds the anchor centre.
 * The first candidate that lies fully inside the area wins; otherwise the third is taken as is.
 * The result is also reported to onPositioned as a rectangle.
 */
package unnamed;

import java.util.List;

public final class AnchorPositionCalculator implements MeasurePolicyBase {
    public final AnchorSpec minusOneAnchor;
    public final AnchorSpec plusOneAnchor;
    public final OffsetSpec startOffset;
    public final OffsetSpec endOffset;
    public final RangeSpec topRange;
    public final RangeSpec bottomRange;
    public final PaddingSpec startPadding;
    public final PaddingSpec endPadding;
    public final int extraHeight;
    public final LazyValue anchors;
    public final PositionListener onPositioned;

    public AnchorPositionCalculator(DensityProvider density, int extraHeight, LazyValue lazyValue, PositionListener positionListener) {
        // 48 converted through the density, used as the second value of both padding specs.
        int iL0 = density.toPixels(48.0f);
        this.extraHeight = extraHeight;
        this.anchors = lazyValue;
        this.onPositioned = positionListener;
        this.minusOneAnchor = new AnchorSpec(LayoutTokens.BIAS_MINUS_ONE, LayoutTokens.BIAS_MINUS_ONE, 0);
        this.plusOneAnchor = new AnchorSpec(LayoutTokens.BIAS_PLUS_ONE, LayoutTokens.BIAS_PLUS_ONE, 0);
        this.startOffset = new OffsetSpec(Bits.LEFT);
        this.endOffset = new OffsetSpec(Bits.RIGHT);
        this.topRange = new RangeSpec(LayoutTokens.focusFrameMaxSize, LayoutTokens.helpTextMaxSize, 0);
        this.bottomRange = new RangeSpec(LayoutTokens.helpTextMaxSize, LayoutTokens.focusFrameMaxSize, 0);
        this.startPadding = new PaddingSpec(LayoutTokens.focusFrameMaxSize, iL0);
        this.endPadding = new PaddingSpec(LayoutTokens.helpTextMaxSize, iL0);
    }

    @Override // unnamed.MeasurePolicyBase
    public final long measureAnchors(AnchorBounds bounds, long j, LayoutSide side, long j2) {
        LazyValue lazyValue = this.anchors;
        if (lazyValue != null) {
            // Only reads the lazy value; its result is not used here.
            lazyValue.getValue();
        }
        // Available area: the given width, and the given height plus the extra height.
        int width = (int) (j >> 32);
        // For example, width 1000 and height 800 with extraHeight 100 give an area of 1000 by 900.
        // The low half is masked so it cannot spill into the width.
        long area = (long) width << 32 | ((int) (j & 4294967295L) + this.extraHeight) & 4294967295L;
        int centerX = (int) (bounds.center() >> 32);
        int areaWidth = (int) (area >> 32);
        // An anchor centre left of the middle picks startOffset: with area width 1000, a centre x
        // of 300 is below 500.
        OffsetSpec sideOffset = centerX < areaWidth / 2 ? this.startOffset : this.endOffset;
        List xSteps = CollectionUtils.listOf(new MeasureStep[]{this.minusOneAnchor, this.plusOneAnchor, sideOffset});
        // Takes the first candidate that fits, else the last one.
        int x = 0;
        int xCount = xSteps.size();
        for (int i = 0; i < xCount; i++) {
            MeasureStep step = (MeasureStep) xSteps.get(i);
            int contentWidth = (int) (j2 >> 32);
            int candidate = step.position(bounds, area, contentWidth, side);
            // A candidate fits when it starts at or after 0 and ends within the area. Candidate
            // 900 with width 200 ends at 1100, beyond 1000, so it is rejected unless it is the
            // third.
            if (i == xSteps.size() - 1 || candidate >= 0 && contentWidth + candidate <= areaWidth) {
                x = candidate;
                break;
            }
        }
        int centerY = (int) (bounds.center() & 4294967295L);
        int areaHeight = (int) (area & 4294967295L);
        // Same rule vertically: a centre in the upper half picks startPadding, otherwise
        // endPadding.
        PaddingSpec paddingSpec = centerY < areaHeight / 2 ? this.startPadding : this.endPadding;
        List ySteps = CollectionUtils.listOf(new AnchorStep[]{this.topRange, this.bottomRange, paddingSpec});
        int y = 0;
        int yCount = ySteps.size();
        for (int i = 0; i < yCount; i++) {
            AnchorStep step = (AnchorStep) ySteps.get(i);
            int contentHeight = (int) (j2 & 4294967295L);
            int candidate = step.position(bounds, area, contentHeight);
            if (i == ySteps.size() - 1 || candidate >= 0 && contentHeight + candidate <= areaHeight) {
                y = candidate;
                break;
            }
        }
        // y is masked so a negative value cannot overwrite x in the high half; x 10 and y 20 give
        // (10 << 32) | 20.
        long j4 = (long) x << 32 | y & 4294967295L;
        this.onPositioned.invoke(bounds, ReportCatalogUtils.rectOf(j4, j2));
        return j4;
    }
}
