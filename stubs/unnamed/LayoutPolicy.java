// Stands in for Compose's MeasurePolicy; layout is inert.
package unnamed;

public interface LayoutPolicy {
}
