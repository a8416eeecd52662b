// Stands in for the alignment lambda of Compose's Arrangement.spacedBy (kind 1: start); layout is inert.
package unnamed;

public final class AxisAlignment {
    public final int kind;

    public AxisAlignment(int kind) {
        this.kind = kind;
    }
}
