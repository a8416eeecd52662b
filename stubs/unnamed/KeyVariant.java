// Stands in for Tink's XChaCha20Poly1305Parameters.Variant.
package unnamed;

public enum KeyVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
