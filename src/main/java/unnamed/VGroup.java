/*
 * Groups vector drawing nodes under one transform and an optional clip path, and tracks whether
 * every child paints with one solid color. addChildAt folds each new child's colors into
 * clipEnabled and clipColor and connects the child to this group's observer. draw rebuilds the
 * matrix and clip path only when their flags are set. It then applies both to the canvas, draws
 * the children in list order and restores the canvas.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class VGroup extends VNode {
    public ClipState clipPath;
    public Consumer2 invalidator;
    /**
     * Cached transform, created on the first draw that needs it and reset in place on later
     * rebuilds; null before that.
     */
    public float[] matrix;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float translationX;
    public float translationY;
    public final ArrayList children = new ArrayList();
    /**
     * Stays true only while all children seen so far share the same red, green and blue; once
     * false, nothing here sets it true again.
     */
    public boolean clipEnabled = true;
    public long clipColor = Color.UNSPECIFIED;
    public List clipPathData;
    /**
     * When set, the next draw rebuilds clipPath from clipPathData.
     */
    public boolean dirty;
    public final Invalidator observer;
    public String name;
    public float scaleX;
    public float scaleY;
    /**
     * When set, the next draw recomputes matrix from translation, pivot, rotation and scale.
     */
    public boolean needsUpdate;

    public VGroup() {
        int i = DefaultTint.STABILITY;
        this.clipPathData = EmptyList.INSTANCE;
        this.dirty = true;
        this.observer = new Invalidator(this, 16);
        this.name = "";
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.needsUpdate = true;
    }

    @Override // unnamed.VNode
    public final void draw(DrawScope drawScope) {
        if (this.needsUpdate) {
            float[] fArr = this.matrix;
            if (fArr == null) {
                fArr = MatrixOps.create();
                this.matrix = fArr;
            } else {
                MatrixOps.reset(fArr);
            }
            // Moving to the pivot first and back by minus the pivot at the end makes rotation and
            // scale act around the pivot rather than the origin.
            MatrixOps.translate(fArr, this.translationX + this.pivotX, this.translationY + this.pivotY);
            float f = this.rotation;
            // Rotation and scale are skipped for arrays shorter than 16 entries.
            if (fArr.length >= 16) {
                // the rotation angle is in degrees
                float sin = (float) Math.sin(f * 0.017453292519943295d);
                float cos = (float) Math.cos(f * 0.017453292519943295d);
                // Rotates about the z axis by mixing the first two columns: at 90 degrees sin is 1
                // and cos is about 0, so the new first column is the old second and the new second
                // is the old first negated.
                float x0 = (fArr[0] * cos) + (fArr[4] * sin);
                float x1 = (fArr[1] * cos) + (fArr[5] * sin);
                float x2 = (fArr[2] * cos) + (fArr[6] * sin);
                float x3 = (fArr[3] * cos) + (fArr[7] * sin);
                float negSin = -sin;
                float y0 = (fArr[0] * negSin) + (fArr[4] * cos);
                float y1 = (fArr[1] * negSin) + (fArr[5] * cos);
                float y2 = (fArr[2] * negSin) + (fArr[6] * cos);
                float y3 = (negSin * fArr[3]) + (fArr[7] * cos);
                fArr[0] = x0;
                fArr[1] = x1;
                fArr[2] = x2;
                fArr[3] = x3;
                fArr[4] = y0;
                fArr[5] = y1;
                fArr[6] = y2;
                fArr[7] = y3;
            }
            float sx = this.scaleX;
            float sy = this.scaleY;
            if (fArr.length >= 16) {
                // The first column is scaled by scaleX and the second by scaleY; the third is
                // multiplied by 1 and stays the same.
                fArr[0] = fArr[0] * sx;
                fArr[1] = fArr[1] * sx;
                fArr[2] = fArr[2] * sx;
                fArr[3] = fArr[3] * sx;
                fArr[4] = fArr[4] * sy;
                fArr[5] = fArr[5] * sy;
                fArr[6] = fArr[6] * sy;
                fArr[7] = fArr[7] * sy;
                fArr[8] = fArr[8] * 1.0f;
                fArr[9] = fArr[9] * 1.0f;
                fArr[10] = fArr[10] * 1.0f;
                fArr[11] = fArr[11] * 1.0f;
            }
            MatrixOps.translate(fArr, -this.pivotX, -this.pivotY);
            this.needsUpdate = false;
        }
        if (this.dirty) {
            // Empty path data leaves any earlier clipPath as it was, but draw then skips clipping
            // because it checks the list again.
            if (!this.clipPathData.isEmpty()) {
                ClipState path = this.clipPath;
                if (path == null) {
                    path = ClipStateFactory.create();
                    this.clipPath = path;
                }
                PathNodes.toPath(this.clipPathData, path);
            }
            this.dirty = false;
        }
        EncryptedFileOpener drawContext = drawScope.getDrawContext();
        // The size is saved before anything changes so the finally block can restore the canvas
        // even if a child's draw throws.
        long savedSize = drawContext.getSize();
        drawContext.getCanvas().save();
        try {
            EncryptedFileOpener inner = (EncryptedFileOpener) ((TypedHolder) drawContext.holder).payload;
            float[] fArr2 = this.matrix;
            if (fArr2 != null) {
                inner.getCanvas().concat(fArr2);
            }
            ClipState clipState = this.clipPath;
            if (!this.clipPathData.isEmpty() && clipState != null) {
                inner.getCanvas().clipPath(clipState);
            }
            ArrayList arrayList2 = this.children;
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                ((VNode) arrayList2.get(i)).draw(drawScope);
            }
        } finally {
            SecurePreferencesOpener.restore(drawContext, savedSize);
        }
    }

    @Override // unnamed.VNode
    public final Consumer2 getInvalidator() {
        return this.invalidator;
    }

    @Override // unnamed.VNode
    public final void setInvalidator(Invalidator invalidator) {
        this.invalidator = invalidator;
    }

    public final void addChildAt(int i, VNode vNode) {
        ArrayList arrayList = this.children;
        // An index at or past the end appends, so with two children index 5 lands at index 2; a
        // smaller index replaces the child there.
        if (i < arrayList.size()) {
            arrayList.set(i, vNode);
        } else {
            arrayList.add(vNode);
        }
        inheritClipState(vNode);
        // The child reports changes to this group's observer, and the group invalidates itself
        // after every add.
        vNode.setInvalidator(this.observer);
        invalidate();
    }

    public final void intersectClipColor(long j) {
        // An input of 16 is ignored, and a stored color of 16 is replaced by the input. Otherwise
        // only red, green and blue are compared, so colors that differ only in alpha keep clipping
        // enabled.
        if (this.clipEnabled && j != 16) {
            long j2 = this.clipColor;
            if (j2 == 16) {
                this.clipColor = j;
                return;
            }
            int i = DefaultTint.STABILITY;
            if (Color.red(j2) != Color.red(j) || Color.green(j2) != Color.green(j) || Color.blue(j2) != Color.blue(j)) {
                this.clipEnabled = false;
                this.clipColor = Color.UNSPECIFIED;
            }
        }
    }

    public final void inheritClipState(VNode vNode) {
        Brush brush;
        // Fill is checked before stroke; any brush that is not a solid color turns tracking off,
        // while a null brush changes nothing.
        if (vNode instanceof BrushNode) {
            BrushNode brushNode = (BrushNode) vNode;
            Brush brush2 = brushNode.fill;
            if (this.clipEnabled && brush2 != null) {
                if (brush2 instanceof SolidColor) {
                    intersectClipColor(((SolidColor) brush2).color);
                } else {
                    this.clipEnabled = false;
                    this.clipColor = Color.UNSPECIFIED;
                }
            }
            brush = brushNode.stroke;
            if (this.clipEnabled && brush != null) {
                if (brush instanceof SolidColor) {
                    intersectClipColor(((SolidColor) brush).color);
                    return;
                } else {
                    this.clipEnabled = false;
                    this.clipColor = Color.UNSPECIFIED;
                    return;
                }
            }
            return;
        }
        if (vNode instanceof VGroup) {
            VGroup vGroup = (VGroup) vNode;
            // A child group keeps tracking on only if both it and this group still have one color.
            if (vGroup.clipEnabled && this.clipEnabled) {
                intersectClipColor(vGroup.clipColor);
            } else {
                this.clipEnabled = false;
                this.clipColor = Color.UNSPECIFIED;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VGroup: ");
        sb.append(this.name);
        ArrayList arrayList = this.children;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            VNode vNode = (VNode) arrayList.get(i);
            sb.append("\t");
            sb.append(vNode.toString());
            sb.append("\n");
        }
        return sb.toString();
    }
}
