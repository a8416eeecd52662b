// Stands in for Compose's RowScope under the name the button labels use (the receiver of a button's content); mv3 is one.
package unnamed;

public interface ActionLabel {
}
