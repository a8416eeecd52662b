// Stands in for Compose's Composer under a second obfuscated name: restart groups (Y, s), a changed check of a boolean (g), and (in fo0) the changed check of a long (e) and the compound key hash T.
package unnamed;

import android.view.ViewGroup;

public class fo extends fo0 {
    public fo(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        super(root, content);
    }

    public final void Y(int key) {
        startGroup(key);
    }

    public final boolean g(boolean value) {
        return changed(value);
    }


    /** Ends the restart group; the stand-in re-runs the root content, so there is no restart scope. */
    public final en3 s() {
        endGroup(false);
        return null;
    }
}
