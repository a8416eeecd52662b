// Stands in for Compose's Composer.Empty under the type name the about section gives it.
package unnamed;

public interface SlotSentinel {
}
