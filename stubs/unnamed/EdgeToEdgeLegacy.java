// Stands in for the activity library's edge-to-edge set-up (androidx.activity.EdgeToEdge): the
// window draws behind the system bars. The int is the original's class-merging tag.
package unnamed;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

public class EdgeToEdgeLegacy {
    private final Activity activity;

    public EdgeToEdgeLegacy(int tag, Activity activity) {
        this.activity = activity;
    }

    public final void enable() {
        EdgeToEdge.enable((ComponentActivity) activity);
    }
}
