// Stands in for the API 31+ edge-to-edge set-up; the activity library picks by API level itself.
package unnamed;

import android.app.Activity;

public final class EdgeToEdgeApi31 extends EdgeToEdgeLegacy {
    public EdgeToEdgeApi31(Activity activity) {
        super(31, activity);
    }
}
