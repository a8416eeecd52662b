// Stands in for Tink's OutputPrefixType proto enum (ordinal equals number).
package unnamed;

public enum PrefixType {
    UNKNOWN_PREFIX,
    TINK,
    LEGACY,
    RAW,
    CRUNCHY;

    public int number() {
        return ordinal();
    }
}
