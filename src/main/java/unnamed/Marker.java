// A navigation destination object of the phone app's navigation bar (clients, sessions, reports).
package unnamed;

public interface Marker extends ComposableSlot {
}
