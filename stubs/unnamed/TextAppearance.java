// Stands in for Compose's TextStyle; inert.
package unnamed;

public final class TextAppearance {
}
