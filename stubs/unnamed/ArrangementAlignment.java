// Stands in for the alignment lambda of Compose's Arrangement.spacedBy under the home page's name; layout is inert.
package unnamed;

public final class ArrangementAlignment {
    public final int kind;

    public ArrangementAlignment(int kind) {
        this.kind = kind;
    }
}
