// Stands in for Google's datatransport TransportContext as PersistedEvent holds it (no member is called).
package unnamed;

public abstract class TransportContext {
}
