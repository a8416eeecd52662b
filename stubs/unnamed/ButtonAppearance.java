// Stands in for Compose's BorderStroke as the home page's round buttons take it; inert.
package unnamed;

public interface ButtonAppearance {
}
