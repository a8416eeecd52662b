// Stands in for a Compose class's static initialisation marker, read before a TextFieldValue is built.
package unnamed;

public final class RangeDefaults {
    public static final int STABILITY = 0;
}
