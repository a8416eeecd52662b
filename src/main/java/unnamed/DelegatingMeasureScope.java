/*
 * Wraps an IntrinsicScope and adds layout creation to it. Every unit conversion, density and
 * font-scale query is forwarded to the delegate unchanged. getLayoutDirection answers from the
 * stored constraint set instead of the delegate. createLayout builds its result locally after
 * checking the sizes.
 */
package unnamed;

import java.util.Map;

public final class DelegatingMeasureScope implements MeasuringScope, IntrinsicScope {
    public final IntrinsicScope delegate;
    /**
     * Returned unchanged by getLayoutDirection; the delegate is never asked for it.
     */
    public final ConstraintSet layoutDirection;

    public DelegatingMeasureScope(IntrinsicScope delegate, ConstraintSet constraintSet) {
        this.delegate = delegate;
        this.layoutDirection = constraintSet;
    }

    @Override
    public final long toDpSize(float f) {
        return this.delegate.toDpSize(f);
    }

    @Override
    public final float intToFloat(int i) {
        return this.delegate.intToFloat(i);
    }

    @Override
    public final float toDpFloat(float f) {
        return this.delegate.toDpFloat(f);
    }

    @Override
    public final float fontScale() {
        return this.delegate.fontScale();
    }

    @Override
    public final boolean isLookingAhead() {
        return this.delegate.isLookingAhead();
    }

    @Override
    public final float toSpFloat(float f) {
        return this.delegate.toSpFloat(f);
    }

    @Override
    public final float getDensity() {
        return this.delegate.getDensity();
    }

    @Override
    public final int toPxInt(long j) {
        return this.delegate.toPxInt(j);
    }

    @Override
    public final ConstraintSet getLayoutDirection() {
        return this.layoutDirection;
    }

    /**
     * Negative sizes are clamped to zero; each dimension must fit in 24 bits.
     */
    @Override
    public final LayoutResult createLayout(int i, int i2, Map map, Consumer2 placementBlock, Consumer2 extraBlock) {
        if (i < 0) {
            i = 0;
        }
        if (i2 < 0) {
            i2 = 0;
        }
        // The mask rejects any bit above bit 23, so 16777215 passes and 16777216 fails; because
        // negative values were already clamped, only oversized values can reach the error.
        if ((i & ~0xffffff) != 0 || (~0xffffff & i2) != 0) {
            ErrorHelper.throwIllegalArgument("Size(" + i + " x " + i2 + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        // The result holds the clamped sizes; for example, a request of (-5, 100) yields a 0 by
        // 100 layout.
        return new FixedLayoutResult(i, i2, map, placementBlock);
    }

    @Override
    public final int roundToPx(float f) {
        return this.delegate.roundToPx(f);
    }

    @Override
    public final long toDpValue(float f) {
        return this.delegate.toDpValue(f);
    }

    @Override
    public final long toPxSize(long j) {
        return this.delegate.toPxSize(j);
    }

    @Override
    public final long toSpOffset(long j) {
        return this.delegate.toSpOffset(j);
    }

    @Override
    public final float pxToDp(long j) {
        return this.delegate.pxToDp(j);
    }

    @Override
    public final float pxToSp(long j) {
        return this.delegate.pxToSp(j);
    }
}
