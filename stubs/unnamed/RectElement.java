// Stands in for ML Kit's Text.TextBase: a recognized text element with its bounds and corner points.
package unnamed;

import android.graphics.Rect;

import java.util.List;

public class RectElement {
    public final String id;
    public final Rect bounds;
    public final List cornerPoints;
    public final String text;

    public RectElement(String id, Rect bounds, List cornerPoints, String text) {
        this.id = id;
        this.bounds = bounds;
        this.cornerPoints = cornerPoints;
        this.text = text;
    }
}
