/*
 * ClientAttachmentDao as Room generates it.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending

/**
 * Each method runs its SQL through Room's performSuspending. The two flags are read-only and
 * in-transaction, so the two queries read without a transaction and insert and delete write inside
 * one. Every prepared statement is closed in a finally block, even when a step throws.
 */
class ClientAttachmentDao_Impl(private val __db: RoomDatabase) : ClientAttachmentDao {
    override suspend fun forClient(clientId: Long): List<AttachmentData> =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT id, clientId, name, mimeType, imageData, createdAtUtcMs FROM client_attachments WHERE clientId = ? ORDER BY createdAtUtcMs, id")
            try {
                _stmt.bindLong(1, clientId)
                val _result = mutableListOf<AttachmentData>()
                while (_stmt.step()) {
                    // Indices 0 to 5 follow the SELECT list, so changing that list means changing
                    // these reads. Rows come oldest first, and id orders attachments that share a
                    // creation time.
                    _result.add(AttachmentData(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getText(3), _stmt.getBlob(4), _stmt.getLong(5)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    override suspend fun getByIds(ids: List<Long>): List<AttachmentData> {
        // An empty id list returns an empty list without touching the database.
        if (ids.isEmpty()) return emptyList()
        // There is one placeholder per id: ids [7, 3] give IN (?,?), with 7 bound at position 1
        // and 3 at position 2. A repeated id matches its row only once, and rows come back ordered
        // by time, not in the order of ids.
        val _sql = "SELECT id, clientId, name, mimeType, imageData, createdAtUtcMs FROM client_attachments WHERE id IN (" +
            ids.joinToString(",") { "?" } + ") ORDER BY createdAtUtcMs, id"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                ids.forEachIndexed { index, id -> _stmt.bindLong(index + 1, id) }
                val _result = mutableListOf<AttachmentData>()
                while (_stmt.step()) {
                    _result.add(AttachmentData(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getText(3), _stmt.getBlob(4), _stmt.getLong(5)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun insert(clientId: Long, name: String, mimeType: String, bytes: ByteArray, createdAtUtcMs: Long): Long =
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("INSERT INTO client_attachments (clientId, name, mimeType, imageData, createdAtUtcMs) VALUES (?, ?, ?, ?, ?)")
            try {
                _stmt.bindLong(1, clientId)
                _stmt.bindText(2, name)
                _stmt.bindText(3, mimeType)
                _stmt.bindBlob(4, bytes)
                _stmt.bindLong(5, createdAtUtcMs)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // Read on the same connection right after the insert, this is the new row's id, which
            // insert returns.
            getLastInsertedRowId(_connection)
        }

    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM client_attachments WHERE id = ?")
            try {
                _stmt.bindLong(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
