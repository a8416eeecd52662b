// Part of the plain Compose stand-in: setContent for an activity (ComponentActivity.setContent).
// There is no composer here yet: the content runs once and puts its plain views in the activity.
package unnamed;

import androidx.activity.ComponentActivity;

public final class ComposeSupport {
    private ComposeSupport() {
    }

    public static void setContent(ComponentActivity activity, ComposableLambda content) {
        content.invoke(null, 0);
    }
}
