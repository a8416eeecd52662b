/*
 * Creates the serializer of a navigation destination object, chosen by tag: 28 the clients
 * destination, 29 the home destination. A destination's lazy $cachedSerializer runs it once.
 */
package unnamed;

public class LambdaGroup implements Action0 {
    public final int tag;

    public LambdaGroup(int tag) {
        this.tag = tag;
    }

    @Override
    public Object invoke() {
        switch (tag) {
            case 28:
                return new NamedObjectSerializer("com.ixvenix.psyclock.mobile.presentation.Dest.Clients", ClientsMarker.INSTANCE);
            case 29:
                return new NamedObjectSerializer("com.ixvenix.psyclock.mobile.presentation.Dest.Home", HomeDestination.INSTANCE);
            default:
                throw new IllegalArgumentException("no serializer for tag " + tag);
        }
    }
}
