// Stands in for Compose's SnapshotStateMap under an obfuscated name: a map (its readers are not tracked).
package unnamed;

import java.util.LinkedHashMap;

public final class gd4 extends LinkedHashMap<Object, Object> {
}
