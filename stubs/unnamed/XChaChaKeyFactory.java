// Stands in for Tink's XChaCha20Poly1305Key (a Key): 32 key bytes, its variant and id requirement,
// which a TINK or CRUNCHY variant must have and a NO_PREFIX variant must not.
package unnamed;

import java.security.GeneralSecurityException;

public final class XChaChaKeyFactory extends EmptyContent {
    public final KeyVariant variant;
    public final SecretBytesHolder keyBytes;
    public final Integer idRequirement;

    private XChaChaKeyFactory(KeyVariant variant, SecretBytesHolder keyBytes, Integer idRequirement) {
        this.variant = variant;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    public static XChaChaKeyFactory create(KeyVariant variant, SecretBytesHolder keyBytes, Integer idRequirement) throws GeneralSecurityException {
        if (keyBytes.size() != 32) {
            throw new GeneralSecurityException("XChaCha20Poly1305 key must be constructed with key of length 32 bytes, not " + keyBytes.size());
        }
        if ((variant == KeyVariant.NO_PREFIX) != (idRequirement == null)) {
            throw new GeneralSecurityException("ID requirement does not match the variant " + variant);
        }
        return new XChaChaKeyFactory(variant, keyBytes, idRequirement);
    }
}
