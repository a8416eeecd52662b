// Stands in for Compose's Modifier as the import dialog names it (LayoutUnits.EMPTY is one); inert.
package unnamed;

public interface LayoutModifier extends or2 {
}
