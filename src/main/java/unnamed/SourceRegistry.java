/*
 * The diagnosis search's bundled sources; the default source holds the built-in diagnoses (none
 * are bundled, a search index loads them from its asset).
 */
package unnamed;

import java.util.List;

public final class SourceRegistry {
    public static final SourceRegistry DEFAULT = new SourceRegistry(EmptyList.INSTANCE);
    public final List entries;

    public SourceRegistry(List entries) {
        this.entries = entries;
    }
}
