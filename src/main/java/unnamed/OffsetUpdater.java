package unnamed;

/**
 * Takes a packed ua4 size, multiplies both components by scale, and stores the result in
 * sizeState.
 */
public final class OffsetUpdater extends m72 implements an1 {

    public final float scale;

    public final ju2 sizeState;

    public OffsetUpdater(float scale, ju2 sizeState) {
        super(1);
        this.scale = scale;
        this.sizeState = sizeState;
    }

    @Override
    public final Object invoke(Object obj) {
        // ua4.d and ua4.b read the two components from the packed long. For example, components
        // 100 and 50 with scale 2.0 give 200 and 100.
        long packed = ((ua4) obj).a;
        float scaledX = ua4.d(packed) * this.scale;
        float scaledY = ua4.b(packed) * this.scale;
        ju2 sizeState = this.sizeState;
        // Only writes the state when the scaled value actually changed.
        if (ua4.d(((ua4) sizeState.getValue()).a) != scaledX || ua4.b(((ua4) sizeState.getValue()).a) != scaledY) {
            sizeState.setValue(new ua4(qx3.a(scaledX, scaledY)));
        }
        return yy4.a;
    }
}
