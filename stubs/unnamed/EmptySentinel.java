// Stands in for the type of Compose's Composer.Empty slot value (tag 18 of the merged TaggedDispatcher).
package unnamed;

public final class EmptySentinel extends TaggedDispatcher implements EmptyMarker, rh5, SlotMarker, SlotSentinel {
    public EmptySentinel() {
        super(18);
    }
}
