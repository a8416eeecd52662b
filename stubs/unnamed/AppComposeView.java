// Stands in for Compose's ComposeView: a view that composes its content into itself.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class AppComposeView extends FrameLayout {
    public fo0 composer;

    public AppComposeView(Context context) {
        super(context);
    }

    public void setParentCompositionContext(Object parent) {
    }

    public void setContent(ComposableLambdaHolder content) {
        composer = new fo0(this, content);
        composer.compose();
    }
}
