// A navigation destination of the phone app (home, session detail, client detail).
package unnamed;

public interface Destination extends ComposableSlot {
}
