// Stands in for CameraX's Quirks (a camera's quirk list) under the name the quirk builder uses.
package unnamed;

import java.util.List;

public class PathBuilder {
    public final List quirks;

    public PathBuilder(List quirks) {
        this.quirks = quirks;
    }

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
