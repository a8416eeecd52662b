// Stands in for the type of Compose's Composer.Empty slot value.
package unnamed;

public final class EmptySentinel implements EmptyMarker, rh5, SlotMarker, SlotSentinel {
}
