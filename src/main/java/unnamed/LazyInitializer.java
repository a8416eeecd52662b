// The destination serializer factory of LambdaGroup under the name the clients destination uses.
package unnamed;

public final class LazyInitializer extends LambdaGroup {
    public LazyInitializer(int tag) {
        super(tag);
    }
}
