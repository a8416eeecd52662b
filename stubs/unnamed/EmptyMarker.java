// Stands in for the type of Compose's Composer.Empty (EmptySentinel implements it).
package unnamed;

public interface EmptyMarker {
}
