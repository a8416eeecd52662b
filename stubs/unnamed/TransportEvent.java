// Stands in for Google's datatransport EventInternal as PersistedEvent holds it (no member is called).
package unnamed;

public abstract class TransportEvent {
}
