// Stands in for the event channel EventViewModel keeps for each side (no member is called).
package unnamed;

public final class EventChannel {
}
