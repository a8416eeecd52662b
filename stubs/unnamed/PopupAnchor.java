// Stands in for the list view a shown popup menu gives as its anchor (no member is called).
package unnamed;

public interface PopupAnchor {
}
