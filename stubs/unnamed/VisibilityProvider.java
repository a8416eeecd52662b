// Stands in for the one-method interface VisibilityCheck implements: whether its node is shown.
package unnamed;

public interface VisibilityProvider {
    boolean isVisible();
}
