// Stands in for Play services' RegistrationMethods: a register method and its unregister method.
package unnamed;

public final class ListenerRegistration {
    public final RegisterListenerMethod register;
    public final UnregisterListenerMethod unregister;

    public ListenerRegistration(RegisterListenerMethod register, UnregisterListenerMethod unregister) {
        this.register = register;
        this.unregister = unregister;
    }
}
