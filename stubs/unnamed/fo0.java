// Stands in for Compose's Composer under its obfuscated name; the behaviour is in Composer.
package unnamed;

import android.view.ViewGroup;

public class fo0 extends UiComposer {
    /** The compound key hash (T) and whether nodes are being inserted (S): the stand-in always inserts. */
    public long T;
    public final boolean S = true;

    public fo0(ViewGroup root, kotlin.jvm.functions.Function2 content) {
        super(root, content);
    }

    public final boolean e(long value) {
        return changed(value);
    }

    public final ComposeState l() {
        return currentLocalMap();
    }

    public final void a0() {
        startReusableNode();
    }

    public final void k(Object factory) {
        createNode(factory);
    }

    public final void j0() {
        useNode();
    }

    /** startRestartGroup (Y), endReplaceGroup (r), endRestartGroup (s). */
    public final void Y(int key) {
        startRestartGroup(key);
    }

    public final void r() {
        endGroup(false);
    }

    /** Ends the restart group; the stand-in re-runs the root content, so there is no restart scope. */
    public final en3 s() {
        endGroup(false);
        return null;
    }

    /** changed for an int (d) and a boolean (g). */
    public final boolean d(int value) {
        return changed(value);
    }

    public final boolean g(boolean value) {
        return changed(value);
    }

    /** startDefaults (U), endDefaults (q) and getDefaultsInvalid (z): defaults are always computed anew. */
    public final void U() {
    }

    public final void q() {
    }

    public final boolean z() {
        return false;
    }
}
