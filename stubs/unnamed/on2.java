// Stands in for Firebase's ComponentRuntime: the components registered under each qualified
// type; h gets the one, b the set of all.
package unnamed;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class on2 implements wl0 {
    private final Map<pl3, Set<Object>> components = new HashMap<>();

    public void register(pl3 type, Object component) {
        components.computeIfAbsent(type, t -> new LinkedHashSet<>()).add(component);
    }

    public Object h(pl3 type) {
        Set<Object> set = components.get(type);
        return set == null || set.isEmpty() ? null : set.iterator().next();
    }

    public Set b(pl3 type) {
        Set<Object> set = components.get(type);
        return set == null ? new LinkedHashSet<>() : new LinkedHashSet<>(set);
    }
}
