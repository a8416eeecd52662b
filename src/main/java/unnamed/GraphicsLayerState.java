/*
 * Mutable set of layer drawing properties that records which ones changed in the dirtyFlags bit
 * mask. Each setter compares the new value with the current one, and only on a real change ORs in
 * that property's bit and stores the value. Callers can read dirtyFlags to see what changed since
 * it was last cleared. reset returns the properties it covers to their starting values and zeroes
 * the mask, and Density queries are forwarded to the delegate.
 */
package unnamed;

public final class GraphicsLayerState implements Density {
    public float rotationZ;
    /**
     * Bits set in this code: scaleX 1, scaleY 2, alpha 4, translationX 0x20, ambient shadow 0x40,
     * spot shadow 0x80, rotationZ 0x400, cameraDistance 0x800, transform origin 0x1000, shape
     * 0x2000, clip 0x4000, compositing strategy 0x80000.
     */
    public int dirtyFlags;
    public boolean clip;
    public float translationX;
    public RenderEffect renderEffect;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float alpha = 1.0F;
    public long ambientShadowColor;
    /**
     * Both shadow colors start with the same default through one chained assignment.
     */
    public long spotShadowColor = ambientShadowColor = ColorDefaults.DEFAULT_SHADOW_COLOR;
    public float cameraDistance = 8.0F;
    public long transformOrigin = TransformOrigins.DEFAULT_ORIGIN;
    public Shape shape = ShapeDefaults.DEFAULT_SHAPE;
    public long size = 9205357640488583168L;
    public Density delegate = DensityDefaults.create();
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public int compositingStrategy = 3;

    /**
     * Font scale and density both come from delegate, so replacing delegate changes both answers.
     */
    @Override
    public final float getFontScale() {
        return delegate.getFontScale();
    }

    /**
     * Restores every property to its default and clears the dirty flags.
     */
    public final void reset() {
        setScaleX(1.0F);
        setScaleY(1.0F);
        setAlpha(1.0F);
        setTranslationX(0.0F);
        long defaultColor = ColorDefaults.DEFAULT_SHADOW_COLOR;
        setAmbientShadowColor(defaultColor);
        setSpotShadowColor(defaultColor);
        // rotationZ, cameraDistance and compositingStrategy have no setters here, so reset checks
        // and sets their bits and values directly.
        if (rotationZ != 0.0F) {
            this.dirtyFlags |= 0x400;
            rotationZ = 0.0F;
        }
        if (cameraDistance != 8.0F) {
            this.dirtyFlags |= 0x800;
            cameraDistance = 8.0F;
        }
        setTransformOrigin(TransformOrigins.DEFAULT_ORIGIN);
        setShape(ShapeDefaults.DEFAULT_SHAPE);
        setClip(false);
        if (compositingStrategy != 3) {
            this.dirtyFlags |= 0x80000;
            compositingStrategy = 3;
        }
        size = 9205357640488583168L;
        renderEffect = null;
        // Clearing the mask last discards every bit set by the steps above, so dirtyFlags is 0
        // after reset whatever changed.
        this.dirtyFlags = 0;
    }

    @Override
    public final float getDensity() {
        return delegate.getDensity();
    }

    public final void setAlpha(float alpha) {
        // Floats are compared with ==, so setting NaN always counts as a change, while switching
        // between 0.0 and -0.0 does not.
        if (this.alpha == alpha) {
            return;
        }
        dirtyFlags |= 4;
        this.alpha = alpha;
    }

    public final void setAmbientShadowColor(long color) {
        if (!ColorValues.areEqual(this.ambientShadowColor, color)) {
            dirtyFlags |= 0x40;
            this.ambientShadowColor = color;
        }
    }

    public final void setClip(boolean clip) {
        if (this.clip != clip) {
            dirtyFlags |= 0x4000;
            this.clip = clip;
        }
    }

    public final void setScaleX(float scaleX) {
        if (this.scaleX == scaleX) {
            return;
        }
        dirtyFlags |= 1;
        this.scaleX = scaleX;
    }

    public final void setScaleY(float scaleY) {
        if (this.scaleY == scaleY) {
            return;
        }
        dirtyFlags |= 2;
        this.scaleY = scaleY;
    }

    public final void setTranslationX(float translationX) {
        if (this.translationX == translationX) {
            return;
        }
        dirtyFlags |= 0x20;
        this.translationX = translationX;
    }

    public final void setShape(Shape shape) {
        if (!RenderEffect.areEqual(this.shape, shape)) {
            dirtyFlags |= 0x2000;
            this.shape = shape;
        }
    }

    public final void setSpotShadowColor(long color) {
        if (!ColorValues.areEqual(this.spotShadowColor, color)) {
            dirtyFlags |= 0x80;
            this.spotShadowColor = color;
        }
    }

    public final void setTransformOrigin(long origin) {
        long current = transformOrigin;
        int marker = TransformOrigins.MARKER;
        if (current == origin) {
            return;
        }
        dirtyFlags |= 0x1000;
        transformOrigin = origin;
    }
}
