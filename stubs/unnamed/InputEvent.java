// Stands in for a Compose input event under the name CallbackNode takes; the event is TraceEvent.
package unnamed;

public class InputEvent extends TraceEvent {
}
