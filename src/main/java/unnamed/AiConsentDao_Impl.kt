/*
 * AiConsentDao as Room generates it.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

class AiConsentDao_Impl(private val __db: RoomDatabase) : AiConsentDao {
    /**
     * The flags passed to performSuspending ask for a read-only connection outside a transaction;
     * the write below asks for the opposite.
     */
    override suspend fun hasConsent(clientId: Long): Boolean =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT EXISTS(SELECT 1 FROM ai_consents WHERE client_id = ?)")
            try {
                _stmt.bindLong(1, clientId)
                // EXISTS yields one row of 0 or 1, so this is true exactly when a row has this
                // client_id; step() only guards against no row.
                _stmt.step() && _stmt.getLong(0) != 0L
            } finally {
                // Closed in finally so the statement is released even when binding or stepping
                // throws.
                _stmt.close()
            }
        }

    override suspend fun recordConsent(clientId: Long, signedAtUtcMs: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("INSERT OR REPLACE INTO ai_consents (client_id, signed_at_utc_ms) VALUES (?, ?)")
            try {
                _stmt.bindLong(1, clientId)
                _stmt.bindLong(2, signedAtUtcMs)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
