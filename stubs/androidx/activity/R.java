// Stands in for the androidx.activity library's R class (not in its AAR's classes.jar): its view ids are
// declared in the app's resources.
package androidx.activity;

public final class R {
    public static final class id {
        public static final int report_drawn = com.ixvenix.psyclock.R.id.report_drawn;
        public static final int view_tree_on_back_pressed_dispatcher_owner = com.ixvenix.psyclock.R.id.view_tree_on_back_pressed_dispatcher_owner;
    }
}
