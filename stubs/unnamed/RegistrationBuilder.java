// Stands in for Play services' RegistrationMethods.Builder: the register and unregister calls of a listener.
package unnamed;

public final class RegistrationBuilder {
    public boolean autoResolveMissingFeatures;
    public ListenerHandle holder;
    public RegisterCall registerFunction;
    public UnregisterCall unregisterFunction;
    public int methodKey;
}
