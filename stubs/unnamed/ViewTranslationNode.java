// Stands in for Compose's SemanticsNodeWithAdjustedBounds: one entry of the current semantics nodes.
package unnamed;

public class ViewTranslationNode {
    public NodeState state;
}
