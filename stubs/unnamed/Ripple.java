// Stands in for Compose's MeasurePolicy under the speech model card's name; ColumnPolicy is one.
package unnamed;

public interface Ripple extends LayoutPolicy {
}
