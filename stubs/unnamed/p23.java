// Stands in for an R8-merged library class whose instances differ by kind.
package unnamed;

public final class p23 {
    public final int kind;

    public p23(int kind) {
        this.kind = kind;
    }
}
