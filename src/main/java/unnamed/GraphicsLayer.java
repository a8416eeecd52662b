/*
 * Wraps an Android RenderNode as a drawable layer. Property setters store each value in a field
 * and push it to the node, so the getters read the fields, not the node. draw records content by
 * pointing the shared AndroidCanvas in canvasHolder at the node's recording canvas while a draw
 * block runs, and drawInto replays the node onto a target canvas. Clipping and compositing are
 * derived state: updateClipping picks bounds or outline clipping from clipEnabled and hasOutline.
 * updateLayerType forces layer kind 1 whenever the blend mode is not 3. Translation and rotation
 * around X and Y always read as zero and can only be reset.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

public final class GraphicsLayer implements GraphicsLayerImpl {
    public final StateHolder2 canvasHolder;
    public final CanvasDrawScope drawContext;
    public final RenderNode renderNode;
    /**
     * Packed size taken from setPosition through LinkIconCache.toSize and handed to the draw
     * parameters on every draw.
     */
    public long size;
    public boolean clipEnabled;
    /**
     * clipToBoundsApplied and clipToOutlineApplied record what was last pushed to the node, so
     * updateClipping calls the node only when a value changes.
     */
    public boolean clipToBoundsApplied;
    public boolean clipToOutlineApplied;
    public boolean hasOutline;
    public float alpha;
    /**
     * The constructor sets 3; any other value makes updateLayerType apply kind 1, whatever
     * layerType is.
     */
    public int blendMode;
    public float cameraDistance;
    public float elevation;
    public float rotationZ;
    public float scaleX;
    public float scaleY;
    /**
     * The requested kind. The kind actually applied to the node can differ; see updateLayerType.
     */
    public int layerType;
    /**
     * Created lazily by getMatrix and then reused.
     */
    public Matrix matrix;
    public long ambientShadowColor;
    public long spotShadowColor;
    /**
     * Stays null until a color filter or blend mode is set, and is passed as-is to
     * setUseCompositingLayer, so it may be null there.
     */
    public Paint paint;

    public GraphicsLayer() {
        StateHolder2 canvasHolderLocal = new StateHolder2();
        CanvasDrawScope drawContextLocal = new CanvasDrawScope();
        this.canvasHolder = canvasHolderLocal;
        this.drawContext = drawContextLocal;
        RenderNode renderNode = new RenderNode("graphicsLayer");
        this.size = 0L;
        // Starts with clipping off, matching clipToBoundsApplied being false, so the change check
        // in updateClipping begins consistent with the node.
        renderNode.setClipToBounds(false);
        this.renderNode = renderNode;
        // this.paint is still null at this point, so the node's initial compositing setup gets no
        // paint.
        this.applyLayerType(renderNode, 0);
        this.alpha = 1.0f;
        this.blendMode = 3;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        long colorLocal = Color.defaultShadow;
        this.ambientShadowColor = colorLocal;
        this.spotShadowColor = colorLocal;
        this.cameraDistance = 8.0f;
        this.layerType = 0;
    }

    @Override
    public final float getTranslationX() {
        return 0.0F;
    }

    @Override
    public final float getTranslationY() {
        return 0.0F;
    }

    @Override
    public final Matrix getMatrix() {
        // Returns the same Matrix object on every call, refilled from the node each time. A caller
        // keeping an earlier result sees it change on the next call.
        Matrix current = this.matrix;
        if (current == null) {
            current = new Matrix();
            this.matrix = current;
        }

        renderNode.getMatrix(current);
        return current;
    }

    @Override
    public final RenderEffectRef getRenderEffect() {
        return null;
    }

    @Override
    public final void clearColorFilter() {
        Paint p = this.paint;
        if (p == null) {
            p = new Paint();
            this.paint = p;
        }

        // After clearing the filter, updateLayerType re-applies the layer type so the node is
        // handed the current paint.
        p.setColorFilter((android.graphics.ColorFilter) null);
        this.updateLayerType();
    }

    @Override
    public final boolean hasDisplayList() {
        return this.renderNode.hasDisplayList();
    }

    @Override
    public final void discardDisplayList() {
        this.renderNode.discardDisplayList();
    }

    @Override
    public final void setClipEnabled(boolean isClip) {
        this.clipEnabled = isClip;
        this.updateClipping();
    }

    @Override
    public final void setPosition(long position, int width, int height) {
        // The two int arguments act as the left and top edges, and the high and low 32 bits of
        // position as the extents added to them. For example, a position with 4 in the high half
        // and 3 in the low half, together with 10 and 20, gives bounds (10, 20, 14, 23).
        this.renderNode.setPosition(width, height, width + (int) (position >> 32), height + (int) (4294967295L & position));
        this.size = LinkIconCache.toSize(position);
    }

    @Override
    public final void setOutline(Outline outline, long size) {
        this.renderNode.setOutline(outline);
        // A non-null outline switches updateClipping from bounds clipping to outline clipping, as
        // long as clipping is enabled.
        this.hasOutline = outline != null;
        this.updateClipping();
    }

    @Override
    public final float getAlpha() {
        return this.alpha;
    }

    @Override
    public final void setAlpha(float value) {
        this.alpha = value;
        this.renderNode.setAlpha(value);
    }

    @Override
    public final int getBlendMode() {
        return this.blendMode;
    }

    @Override
    public final void setBlendMode(int value) {
        this.blendMode = value;
        Paint paint = this.paint;

        if (paint == null) {
            paint = new Paint();
            this.paint = paint;
        }

        // The converted mode goes on the layer paint. updateLayerType then forces kind 1 for any
        // mode other than 3.
        paint.setBlendMode(BlendModeUtils.toPlatform(value));
        this.updateLayerType();
    }

    @Override
    public final float getRotationX() {
        return 0.0F;
    }

    @Override
    public final void resetRotationX() {
        this.renderNode.setRotationX(0.0F);
    }

    @Override
    public final float getRotationY() {
        return 0.0F;
    }

    @Override
    public final void resetRotationY() {
        this.renderNode.setRotationY(0.0F);
    }

    @Override
    public final float getRotationZ() {
        return this.rotationZ;
    }

    @Override
    public final void setRotationZ(float value) {
        this.rotationZ = value;
        this.renderNode.setRotationZ(value);
    }

    @Override
    public final float getCameraDistance() {
        return this.cameraDistance;
    }

    @Override
    public final void setCameraDistance(float value) {
        this.cameraDistance = value;
        this.renderNode.setCameraDistance(value);
    }

    @Override
    public final void setLayerType(int layerType) {
        this.layerType = layerType;
        this.updateLayerType();
    }

    @Override
    public final int getLayerType() {
        return this.layerType;
    }

    @Override
    public final void setElevation(float value) {
        this.elevation = value;
        this.renderNode.setElevation(value);
    }

    @Override
    public final float getElevation() {
        return this.elevation;
    }

    @Override
    public final void setAmbientShadowColor(long color) {
        this.ambientShadowColor = color;
        this.renderNode.setAmbientShadowColor(ColorUtils.toArgb(color));
    }

    @Override
    public final long getAmbientShadowColor() {
        return this.ambientShadowColor;
    }

    @Override
    public final void setSpotShadowColor(long color) {
        this.spotShadowColor = color;
        this.renderNode.setSpotShadowColor(ColorUtils.toArgb(color));
    }

    @Override
    public final long getSpotShadowColor() {
        return this.spotShadowColor;
    }

    @Override
    public final void setScaleX(float value) {
        this.scaleX = value;
        this.renderNode.setScaleX(value);
    }

    @Override
    public final float getScaleX() {
        return this.scaleX;
    }

    @Override
    public final void setScaleY(float value) {
        this.scaleY = value;
        this.renderNode.setScaleY(value);
    }

    @Override
    public final float getScaleY() {
        return this.scaleY;
    }

    @Override
    public final void resetTranslationX() {
        this.renderNode.setTranslationX(0.0F);
    }

    @Override
    public final void resetTranslationY() {
        this.renderNode.setTranslationY(0.0F);
    }

    @Override
    public final void setPivot(long pivotOffset) {
        RenderNode renderNode = this.renderNode;

        // An unspecified offset resets the pivot to the node's center.
        if ((9223372034707292159L & pivotOffset) == 9205357640488583168L) {
            renderNode.resetPivot();
        } else {
            // Otherwise the high 32 bits hold the x pivot and the low 32 bits the y pivot, each as
            // raw float bits.
            renderNode.setPivotX(Float.intBitsToFloat((int) (pivotOffset >> 32)));
            this.renderNode.setPivotY(Float.intBitsToFloat((int) (4294967295L & pivotOffset)));
        }
    }

    @Override
    public final void draw(Density density, ConstraintSet layoutDirection, GraphicsLayerRef canvas, DrawBlock parentLayerBlock) {
        CanvasDrawScope drawContext = this.drawContext;
        // beginRecording must be paired with endRecording; the finally block ends the recording
        // even if the draw block throws.
        RecordingCanvas recordingCanvas = this.renderNode.beginRecording();

        try {
            StateHolder2 compositeCanvasHolder = this.canvasHolder;
            AndroidCanvas userNodePass = compositeCanvasHolder.androidCanvas;
            // The shared canvas's native canvas is swapped for the recording canvas, and the
            // previous one is put back after the block returns.
            Canvas previousCanvas = userNodePass.nativeCanvas;
            userNodePass.nativeCanvas = recordingCanvas;
            // Density, layout direction, layer, size and canvas must all be set before the block
            // runs, because the block reads them through drawContext.
            DrawParams drawParams = drawContext.drawParams;
            drawParams.setDensity(density);
            drawParams.setLayoutDirection(layoutDirection);
            drawParams.layer = canvas;
            drawParams.setSize(this.size);
            drawParams.setCanvas(userNodePass);
            parentLayerBlock.invoke(drawContext);
            compositeCanvasHolder.androidCanvas.nativeCanvas = previousCanvas;
        } finally {
            this.renderNode.endRecording();
        }
    }

    @Override
    public final void drawInto(DrawingCanvas canvas) {
        Canvas originalCanvas = CanvasDefaults.emptyCanvas;
        RenderNode renderNode = this.renderNode;

        ((AndroidCanvas) canvas).nativeCanvas.drawRenderNode(renderNode);
    }

    /**
     * With clipping enabled, an outline selects outline clipping and no outline selects bounds
     * clipping; with clipping disabled, neither applies. For example, enabled with no outline
     * gives bounds on and outline off; a later non-null setOutline flips both. The two flags are
     * never both true.
     */
    public final void updateClipping() {
        boolean clip = this.clipEnabled;
        boolean manualClip = clip && !this.hasOutline;
        boolean outlineClip = clip && this.hasOutline;

        if (manualClip != this.clipToBoundsApplied) {
            this.clipToBoundsApplied = manualClip;
            this.renderNode.setClipToBounds(manualClip);
        }

        if (outlineClip != this.clipToOutlineApplied) {
            this.clipToOutlineApplied = outlineClip;
            this.renderNode.setClipToOutline(outlineClip);
        }
    }

    /**
     * For example, layerType 0 with blendMode 3 applies kind 0, while layerType 2 with blendMode 5
     * applies kind 1.
     */
    public final void updateLayerType() {
        int kind = this.layerType;

        if (kind != 1 && this.blendMode == 3) {
            this.applyLayerType(this.renderNode, kind);
        } else {
            this.applyLayerType(this.renderNode, 1);
        }
    }

    /**
     * Kind 1 uses a compositing layer with overlapping rendering, kind 2 uses no layer and no
     * overlapping rendering, and any other value uses no layer but keeps overlapping rendering.
     */
    public final void applyLayerType(RenderNode layer, int kind) {
        if (kind == 1) {
            layer.setUseCompositingLayer(true, this.paint);
            layer.setHasOverlappingRendering(true);
        } else if (kind == 2) {
            layer.setUseCompositingLayer(false, this.paint);
            layer.setHasOverlappingRendering(false);
        } else {
            layer.setUseCompositingLayer(false, this.paint);
            layer.setHasOverlappingRendering(true);
        }
    }
}
