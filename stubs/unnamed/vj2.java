// Stands in for kotlin.collections.builders.MapBuilder under its obfuscated name (b() is build()).
package unnamed;

import java.util.Map;

public final class vj2 extends MapBuilder {
    public Map b() {
        return build();
    }
}
