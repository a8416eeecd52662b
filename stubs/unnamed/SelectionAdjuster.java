// Stands in for Compose's SelectionAdjustment: moves a text selection to the boundaries it keeps.
package unnamed;

public interface SelectionAdjuster {
    SelectionRange adjust(SelectionInput input);
}
