/*
 * A reference source of the report prompt (SourceRegistry): its id, its name as the notice of
 * unavailable sources shows it, and the assets it may be read from, the first found counting.
 */
package unnamed;

import java.util.List;

public final class SourceEntry {
    public final String id;
    public final String value;
    public final List assetCandidates;

    public SourceEntry(String id, String value, List assetCandidates) {
        this.id = id;
        this.value = value;
        this.assetCandidates = assetCandidates;
    }
}
