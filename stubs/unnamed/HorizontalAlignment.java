// Stands in for Compose's Alignment.Horizontal; layout is inert.
package unnamed;

public final class HorizontalAlignment {
}
