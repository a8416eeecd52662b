// Stands in for Play services' UnregisterListenerMethod: the unregister call for one listener key.
package unnamed;

public final class UnregisterListenerMethod {
    public final RegistrationBuilder builder;
    public final ListenerKey key;

    public UnregisterListenerMethod(RegistrationBuilder builder, ListenerKey key) {
        this.builder = builder;
        this.key = key;
    }
}
