// Stands in for Compose's SemanticsNode as the translation code reads it: its id and its semantics values.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class NodeState {
    public int virtualId;
    public final Config data = new Config();

    // SemanticsConfiguration: the node's values by semantics key.
    public static final class Config {
        public final Map<Object, Object> values = new LinkedHashMap<>();
    }
}
