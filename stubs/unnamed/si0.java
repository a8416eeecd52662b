// Stands in for the end-of-chain marker (i0) of kotlinx's persistent ordered set.
package unnamed;

public final class si0 {
    public static final Object i0 = new Object();

    private si0() {
    }
}
