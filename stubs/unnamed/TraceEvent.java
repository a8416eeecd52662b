// Stands in for a Compose input event that a handler consumes.
package unnamed;

public class TraceEvent {
    public boolean consumed;

    public void consume() {
        this.consumed = true;
    }
}
