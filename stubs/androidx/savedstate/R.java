// Stands in for the androidx.savedstate library's R class (not in its AAR's classes.jar): its view ids are
// declared in the app's resources.
package androidx.savedstate;

public final class R {
    public static final class id {
        public static final int view_tree_saved_state_registry_owner = com.ixvenix.psyclock.R.id.view_tree_saved_state_registry_owner;
    }
}
