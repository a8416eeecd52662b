// Stands in for CameraX's Quirks (a camera's quirk list) under the name the quirk builder uses, and
// for Compose's vector PathBuilder under the same name (the path commands of la3, in nodes).
package unnamed;

import java.util.List;

public class PathBuilder extends la3 {
    public final List quirks;

    public PathBuilder(List quirks) {
        this.quirks = quirks;
    }

    public final java.util.List nodes = a;

    public PathBuilder() {
        this(java.util.Collections.emptyList());
    }

    public void moveTo(float x, float y) { j(x, y); }
    public void lineTo(float x, float y) { h(x, y); }
    public void lineToRelative(float dx, float dy) { i(dx, dy); }
    public void horizontalLineTo(float x) { f(x); }
    public void horizontalLineToRelative(float dx) { g(dx); }
    public void verticalLineToRelative(float dy) { p(dy); }
    public void curveTo(float x1, float y1, float x2, float y2, float x3, float y3) { c(x1, y1, x2, y2, x3, y3); }
    public void curveToRelative(float x1, float y1, float x2, float y2, float x3, float y3) { d(x1, y1, x2, y2, x3, y3); }
    public void reflectiveCurveTo(float x1, float y1, float x2, float y2) { l(x1, y1, x2, y2); }
    public void reflectiveCurveToRelative(float x1, float y1, float x2, float y2) { m(x1, y1, x2, y2); }
    public void close() { a(); }

    /** The quirks' class names joined with " | ". */
    public static String describe(PathBuilder builder) {
        StringBuilder text = new StringBuilder();
        for (Object quirk : builder.quirks) {
            if (text.length() > 0) {
                text.append(" | ");
            }
            text.append(quirk.getClass().getSimpleName());
        }
        return text.toString();
    }
}
