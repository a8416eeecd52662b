// Stands in for Compose's Alignment.Companion: START (Alignment.Start); layout is inert.
package unnamed;

public final class Alignments {
    public static final HorizontalAlignment START = new HorizontalAlignment();

    private Alignments() {
    }
}
