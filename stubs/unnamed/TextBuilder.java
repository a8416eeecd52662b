// Stands in for a Kotlin data class hashCode step over a list field, under the name the app uses.
package unnamed;

import java.util.List;

public final class TextBuilder {
    /** (hash + list's hash) * multiplier. */
    public static int mixList(List list, int hash, int multiplier) {
        return (hash + list.hashCode()) * multiplier;
    }
}
