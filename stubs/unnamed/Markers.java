// Stands in for a constant holder whose value is read and dropped.
package unnamed;

public class Markers {
    public static int value;
}
