// Stands in for the view structure a content capture event carries: holds androidx.core's ViewStructureCompat.
package unnamed;

import androidx.core.view.ViewStructureCompat;

public final class StructureCompat {
    public final ViewStructureCompat structure;

    public StructureCompat(ViewStructureCompat structure) {
        this.structure = structure;
    }
}
