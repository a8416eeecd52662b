// Stands in for the type of Compose's Composer.Empty under the name ComposeContentLambda uses.
package unnamed;

public interface SlotMarker {
}
