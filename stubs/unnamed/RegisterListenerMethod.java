// Stands in for Play services' RegisterListenerMethod built from a RegistrationBuilder.
package unnamed;

/**
 * Only keeps its arguments; Play services' abstract class also registers the listener.
 */
public final class RegisterListenerMethod {
    public final RegistrationBuilder builder;
    public final ListenerHandle holder;
    public final boolean autoResolveMissingFeatures;
    public final int methodKey;

    public RegisterListenerMethod(RegistrationBuilder builder, ListenerHandle holder, boolean autoResolveMissingFeatures, int methodKey) {
        this.builder = builder;
        this.holder = holder;
        this.autoResolveMissingFeatures = autoResolveMissingFeatures;
        this.methodKey = methodKey;
    }
}
