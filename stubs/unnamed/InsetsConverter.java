// Stands in for DisplayCutoutCompat's API 30 helper: a cutout's waterfall insets.
package unnamed;

import android.view.DisplayCutout;

public final class InsetsConverter {
    public static android.graphics.Insets fromCutout(DisplayCutout cutout) {
        return cutout.getWaterfallInsets();
    }
}
