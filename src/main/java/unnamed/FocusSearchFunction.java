/*
 * Focus callback with two branches chosen by caseIndex. Branch 0 acts only when the node's view is
 * not focused and contains no focus. It finds the currently focused node, maps that node's bounds
 * into the view's coordinates, and asks FocusUtils.canMove whether focus can move in the request's
 * direction; if not, the request is marked handled. The other branch only looks up the view and
 * leaves the request untouched.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class FocusSearchFunction extends FunctionBase implements Consumer2 {
    public final int caseIndex;
    public final FocusNode node;

    public FocusSearchFunction(FocusNode focusNode, int i) {
        super(1);
        this.caseIndex = i;
        this.node = focusNode;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                FocusRequest it = (FocusRequest) obj;
                View viewOf = CharCaseUtils.viewOf(this.node);
                if (!viewOf.isFocused() && !viewOf.hasFocus()) {
                    FocusNode focusNode = this.node;
                    FocusOwner focusOwner = ((NodeOwner) AbstractFragment.ownerOf(focusNode)).getFocusOwner();
                    View view = NodeViews.getView(focusNode);
                    Integer directionId = FocusUtils.directionId(it.direction);
                    // Worked example: owner view at x 100, this view at x 110 and a focused left
                    // edge of 30 give 100 + 30 - 110 = 20.
                    int[] ownerLocation = new int[2];
                    view.getLocationOnScreen(ownerLocation);
                    int[] viewLocation = new int[2];
                    viewOf.getLocationOnScreen(viewLocation);
                    FocusTarget findFocusedNode = ReportCatalogUtils.findFocusedNode(((FocusOwnerImpl) focusOwner).focusedNode);
                    FloatRect focusedBounds = findFocusedNode != null ? ReportCatalogUtils.getFocusedBounds(findFocusedNode) : null;
                    // Translate the focused bounds from the owner's coordinates into this view's coordinates
                    Rect rect = focusedBounds != null ? new Rect((ownerLocation[0] + ((int) focusedBounds.left)) - viewLocation[0], (ownerLocation[1] + ((int) focusedBounds.top)) - viewLocation[1], (ownerLocation[0] + ((int) focusedBounds.right)) - viewLocation[0], (ownerLocation[1] + ((int) focusedBounds.bottom)) - viewLocation[1]) : null;
                    // When focus can move, break skips the handled flag and falls through to the
                    // shared return.
                    if (FocusUtils.canMove(viewOf, directionId, rect)) {
                        break;
                    } else {
                        it.handled = true;
                    }
                }
                return UnitResult.INSTANCE;
            default:
                FocusRequest it2 = (FocusRequest) obj;
                CharCaseUtils.viewOf(this.node);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
