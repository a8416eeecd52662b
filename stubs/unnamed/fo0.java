// Stands in for Compose's Composer under its obfuscated name; the behaviour is in Composer.
package unnamed;

import android.view.ViewGroup;

public class fo0 extends Composer {
    public fo0(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        super(root, content);
    }
}
