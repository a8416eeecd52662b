// The Reports destination of the navigation bar: a singleton that equals every ReportsMarker and prints as Reports.
package unnamed;

public final class ReportsMarker implements Marker {
    public static final ReportsMarker INSTANCE = new ReportsMarker();

    @Override
    public boolean equals(Object other) {
        return other instanceof ReportsMarker;
    }

    @Override
    public int hashCode() {
        return -1419813402;
    }

    @Override
    public String toString() {
        return "Reports";
    }
}
