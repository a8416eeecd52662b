// Stands in for the DataStore preferences proto StringSet (PreferencesProto.StringSet).
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class wg3 {
    final List<String> strings;

    wg3(List<String> strings) {
        this.strings = new ArrayList<>(strings);
    }

    public static ProtoLiteBuilder o() {
        return new ProtoLiteBuilder(new wg3(new ArrayList<>()));
    }

    /**
     * Adds null elements as they come, unlike protobuf lite, which throws on one.
     */
    public static void l(wg3 set, Iterable values) {
        for (Object value : values) set.strings.add((String) value);
    }

    public List n() {
        return strings;
    }
}
