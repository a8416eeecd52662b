/*
 * Room DAO of the ai_consents table (one signed consent per client).
 */
package unnamed

interface AiConsentDao {
    /** True when the client has a signed consent. */
    suspend fun hasConsent(clientId: Long): Boolean

    /** Records the client's signed consent (a later signature replaces the earlier one). */
    suspend fun recordConsent(clientId: Long, signedAtUtcMs: Long)

    companion object
}
