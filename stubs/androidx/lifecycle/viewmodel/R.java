// Stands in for the androidx.lifecycle.viewmodel library's R class (not in its AAR's classes.jar): its view ids are
// declared in the app's resources.
package androidx.lifecycle.viewmodel;

public final class R {
    public static final class id {
        public static final int view_tree_view_model_store_owner = com.ixvenix.psyclock.R.id.view_tree_view_model_store_owner;
    }
}
