/*
 * An element that creates and updates a PainterNode, which draws a painter with an optional color
 * filter. Size-to-intrinsics, alignment, content scale and alpha are fixed at true, center,
 * ContentScaleHolder.INSTANCE and 1.0. Only the painter and the color filter vary between
 * instances, and only they make equals or hashCode differ.
 */
package unnamed;

final class PainterElement extends StateHandler {

    public final Painter painter;

    public final ColorFilter colorFilter;

    public PainterElement(Painter painter2, ColorFilter colorFilter2) {
        this.painter = painter2;
        this.colorFilter = colorFilter2;
    }

    @Override // unnamed.StateHandler
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PainterElement) {
            PainterElement painterElement = (PainterElement) obj;
            if (Intrinsics.equalValues(this.painter, painterElement.painter)) {
                Vector2 vector24 = LayoutTokens.CENTER;
                // The alignment and alpha checks compare constants with themselves, so only
                // painter and colorFilter decide equality.
                if (vector24.equals(vector24) && Float.compare(1.0f, 1.0f) == 0 && Intrinsics.equalValues(this.colorFilter, painterElement.colorFilter)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override // unnamed.StateHandler
    public final State create() {
        Painter painter = this.painter;
        // create sets the same fixed values as update, so a fresh node and an updated node end in
        // the same state.
        boolean z = true;
        Vector2 vector24 = LayoutTokens.CENTER;
        ContentScaleHolder contentScaler = ContentScaleHolder.INSTANCE;
        PainterNode painterNode = new PainterNode();
        painterNode.painter = painter;
        painterNode.sizeToIntrinsics = z;
        painterNode.alignment = vector24;
        painterNode.contentScale = contentScaler;
        painterNode.alpha = 1.0f;
        painterNode.colorFilter = this.colorFilter;
        return painterNode;
    }

    @Override // unnamed.StateHandler
    public final void update(State state) {
        PainterNode painterNode = (PainterNode) state;
        Painter painter = painterNode.painter;
        Painter painter3 = this.painter;
        // a new intrinsic size needs a new measurement
        boolean z2 = (painterNode.sizeToIntrinsics && SizeUtils.sameSize(painter.intrinsicSize(), painter3.intrinsicSize())) ? false : true;
        painterNode.painter = painter3;
        painterNode.sizeToIntrinsics = true;
        painterNode.alignment = LayoutTokens.CENTER;
        painterNode.contentScale = ContentScaleHolder.INSTANCE;
        painterNode.alpha = 1.0f;
        painterNode.colorFilter = this.colorFilter;
        if (z2) {
            ReportCatalogUtils.dispatchCancel(painterNode);
        }
        // Drawing is invalidated on every update, even when no remeasure is needed.
        Intrinsics.invalidateDraw(painterNode);
    }

    @Override // unnamed.StateHandler
    public final int hashCode() {
        int c = CommonUtils.hashPart(this.painter.hashCode() * 31, 31, true);
        int i = Float.hashCode(0.0f) * 31;
        int i1 = (Float.hashCode(0.0f) + i + c) * 31;
        int hashFloat = PathUtils.hashFloat(1.0f, (ContentScaleHolder.INSTANCE.hashCode() + i1) * 31, 31);
        ColorFilter colorFilter = this.colorFilter;
        // A null colorFilter adds 0 to the hash.
        return hashFloat + (colorFilter == null ? 0 : colorFilter.hashCode());
    }

    @Override // unnamed.StateHandler
    public final String toString() {
        return "PainterElement(painter=" + this.painter + ", sizeToIntrinsics=true, alignment=" + LayoutTokens.CENTER + ", contentScale=" + ContentScaleHolder.INSTANCE + ", alpha=1.0, colorFilter=" + this.colorFilter + ")";
    }
}
