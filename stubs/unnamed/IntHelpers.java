// Stands in for kotlin's outlined data class hashCode step over an int field.
package unnamed;

public final class IntHelpers {
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
}
