// Stands in for Compose's Composer under the name the session screens use; the behaviour is in Composer.
package unnamed;

import android.view.ViewGroup;

public class UiComposer extends Composer {
    public UiComposer(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        super(root, content);
    }
}
