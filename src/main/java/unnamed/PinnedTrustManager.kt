/*
 * Trusts exactly one server certificate: the one whose DER encoding hashes (SHA-256) to the pin
 * the desktop showed in its pairing link. No certificate authority takes part; a phone is never
 * the server here, so client certificates are refused.
 */
package unnamed

import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

class PinnedTrustManager(private val pin: ByteArray) : X509TrustManager {
    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        val leaf = chain?.firstOrNull() ?: throw CertificateException("No server certificate.")
        val digest = MessageDigest.getInstance("SHA-256").digest(leaf.encoded)
        if (!MessageDigest.isEqual(digest, pin)) {
            throw CertificateException("Server certificate does not match the pinned certificate.")
        }
    }

    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        throw CertificateException("Client certificates are not accepted.")
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
}
