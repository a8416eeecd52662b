// Stands in for Compose's ImageVector: a named icon with its path data; drawing is inert.
package unnamed;

import java.util.List;

public class qw1 {
    public final String name;
    public final List path;

    public qw1(String name, List path) {
        this.name = name;
        this.path = path;
    }
}
