// Stands in for the alignment lambda of Compose's Arrangement.spacedBy; layout is inert.
package unnamed;

public final class AlignmentFunction {
    public final int kind;

    public AlignmentFunction(int kind) {
        this.kind = kind;
    }
}
