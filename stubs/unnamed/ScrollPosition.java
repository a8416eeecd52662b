// Stands in for Compose's ScrollState; scrolling is inert.
package unnamed;

public final class ScrollPosition {
}
