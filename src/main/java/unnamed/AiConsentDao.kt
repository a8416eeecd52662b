/*
 * Room DAO of the ai_consents table (one signed consent per client).
 */
package unnamed

interface AiConsentDao {
    companion object
}
