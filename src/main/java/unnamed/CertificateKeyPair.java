/*
 * Abstract IdMatcher that supplies an X509 certificate together with its key.
 */
package unnamed;

import java.security.Key;
import java.security.cert.X509Certificate;

public abstract class CertificateKeyPair extends IdMatcher {
    public abstract X509Certificate getCertificate();
    public abstract Key getKey();
}
