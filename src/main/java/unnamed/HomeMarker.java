// The Home destination of the navigation bar: a singleton that equals every HomeMarker and prints as Home.
package unnamed;

public final class HomeMarker implements Marker {
    public static final HomeMarker INSTANCE = new HomeMarker();

    @Override
    public boolean equals(Object other) {
        return other instanceof HomeMarker;
    }

    @Override
    public int hashCode() {
        return 1120276218;
    }

    @Override
    public String toString() {
        return "Home";
    }
}
