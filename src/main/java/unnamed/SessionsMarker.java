// The Sessions destination of the navigation bar: a singleton that equals every SessionsMarker and prints as Sessions.
package unnamed;

public final class SessionsMarker implements Marker {
    public static final SessionsMarker INSTANCE = new SessionsMarker();

    @Override
    public boolean equals(Object other) {
        return other instanceof SessionsMarker;
    }

    @Override
    public int hashCode() {
        return -1040946431;
    }

    @Override
    public String toString() {
        return "Sessions";
    }
}
