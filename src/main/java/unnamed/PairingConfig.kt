/*
 * Where and how to reach one desktop for desktop sync: its LAN host and port, the SHA-256 pin of
 * its TLS certificate (hex), the one-time pairing token from its QR link or the device token it
 * issued earlier, its name and when the pairing link expires (UTC ms).
 */
package unnamed

data class PairingConfig(
    val host: String,
    val port: Int,
    val certPin: String,
    val pairingToken: String,
    val deviceToken: String,
    val name: String,
    val expiresAt: Long
)
