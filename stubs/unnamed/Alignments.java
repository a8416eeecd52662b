// Stands in for Compose's Alignment companion: START and the home page's alignments; layout is inert.
package unnamed;

public final class Alignments {
    public static final HorizontalAlignment START = new HorizontalAlignment();
    public static final HorizontalAlignment start = START;
    // The names the home page uses: what they align is inert.
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment();
    public static final Object centerVertically = new Object();
    public static final Object topCenter = new Object();
    public static final Object topEnd = new Object();
    public static final Object bottomCenter = new Object();
}
