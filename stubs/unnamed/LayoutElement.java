// Stands in for a Compose layout modifier element handed to an owner node.
package unnamed;

public interface LayoutElement {
}
