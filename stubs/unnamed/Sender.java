// Stands in for the sender EndpointPair pairs with its endpoint (no member is called).
package unnamed;

public interface Sender {
}
