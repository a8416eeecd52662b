// Stands in for Compose's ImageVector.Builder: collects a name and path data and builds a qw1.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class pw1 {
    public final String name;
    public final List path = new ArrayList();

    public pw1(String name, float defaultWidth, float defaultHeight, float viewportWidth, float viewportHeight,
               long tint, int blendMode, boolean autoMirror, int defaults) {
        this.name = name;
    }

    public static void a(pw1 builder, List pathData, od4 fill) {
        builder.path.addAll(pathData);
    }

    public qw1 b() {
        return new qw1(name, path);
    }
}
