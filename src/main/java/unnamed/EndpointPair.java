/*
 * Immutable holder that pairs a Sender with an Endpoint, both set once in the constructor.
 */
package unnamed;

public final class EndpointPair {
    public final Endpoint endpoint;
    public final Sender sender;

    public EndpointPair(Sender sender, Endpoint endpoint) {
        this.endpoint = endpoint;
        this.sender = sender;
    }
}
