/*
 * Singleton home destination: it equals every HomeDestination, has a fixed hash and prints as
 * Home, and its serializer is created once on first request.
 */
package unnamed;

@SerializableType
public final class HomeDestination implements Destination {
    public static final HomeDestination INSTANCE = new HomeDestination();
    /**
     * Built on the first serializer() call and reused after that.
     */
    public static final LazyValue $cachedSerializer$delegate = CoroutineLauncher.lazy(SafetyMode.PUBLICATION, new LambdaGroup(29));

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof HomeDestination) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1297626319;
    }

    public final TypeSerializer serializer() {
        return (TypeSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "Home";
    }
}
