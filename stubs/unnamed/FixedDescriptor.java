// Stands in for kotlinx-serialization's CachedNames (a descriptor with its element names at hand).
package unnamed;

import java.util.Set;

public interface FixedDescriptor {
    Set names();
}
