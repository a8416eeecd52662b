// Stands in for Compose's Alignment companion: START; layout is inert.
package unnamed;

public final class Alignments {
    public static final HorizontalAlignment START = new HorizontalAlignment();
    public static final HorizontalAlignment start = START;
}
