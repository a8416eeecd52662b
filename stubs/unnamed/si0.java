// Stands in for the end-of-chain marker (i0) of kotlinx's persistent ordered set, and two Compose
// alignments merged under the same name.
package unnamed;

public final class si0 {
    public static final Object i0 = new Object();
    /** Compose's Alignment.Start (d0) and CenterVertically (b0); layout is inert. */
    public static final Object d0 = new Object();
    /** Alignment.TopStart (f). */
    public static final Object f = new Object();
    public static final zw b0 = new zw() {
    };

    private si0() {
    }
}
