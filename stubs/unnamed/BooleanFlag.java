// Stands in for Compose's State (a value read during composition); MutableState (ju2) extends it.
package unnamed;

public interface BooleanFlag {
    Object getValue();
}
