// Stands in for Compose's Modifier.Node, the base of ActionSheet (no member is called).
package unnamed;

public abstract class StateNode {
}
