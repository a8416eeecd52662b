// Stands in for Compose's Composer under a second obfuscated name; its members are fo0's.
package unnamed;

import android.view.ViewGroup;

public class fo extends fo0 {
    public fo(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        super(root, content);
    }
}
