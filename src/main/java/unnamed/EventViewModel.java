/*
 * Extends ToggleChip with two separate EventChannel instances, one per side.
 */
package unnamed;

public final class EventViewModel extends ToggleChip {

   public final EventChannel leftEvents = new EventChannel();
   public final EventChannel rightEvents = new EventChannel();
}
