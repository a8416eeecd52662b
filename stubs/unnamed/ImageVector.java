// Stands in for Compose's ImageVector under its own name: the same icon as qw1.
package unnamed;

import java.util.List;

public final class ImageVector extends qw1 {
    public ImageVector(String name, List path) {
        super(name, path);
    }
}
