/*
 * Stands in for Compose's view translation delegate (of AndroidComposeView): the view it serves and
 * its current semantics nodes by id.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class Translation2 {
    public View view;
    private final SparseArray<ViewTranslationNode> nodes = new SparseArray<>();

    public SparseArray<ViewTranslationNode> getNodes() {
        return nodes;
    }
}
