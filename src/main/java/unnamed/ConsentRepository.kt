/*
 * The AI consent records of the database.
 */
package unnamed

class ConsentRepository(@JvmField val aiConsentDao: AiConsentDao)
