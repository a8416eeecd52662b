// Stands in for Compose's throwIllegalStateException.
package unnamed;

public class NodeChecks {
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }
}
