// Stands in for the alignment lambda of Compose's Arrangement.spacedBy under another name (kind 1: start).
package unnamed;

public final class AxisAlignment {
    public final int kind;

    public AxisAlignment(int kind) {
        this.kind = kind;
    }
}
