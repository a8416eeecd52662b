/*
 * SessionNoteDao as Room generates it.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending

/**
 * Runs each DAO call as a single prepared SQLite statement through Room's performSuspending. The
 * lookup is opened read-only without a transaction, and every write runs as a writable
 * transaction. Each statement binds its parameters by 1-based position in the order of the
 * placeholders, and it is closed in a finally block even when binding or stepping throws. The
 * insert and the client-scoped update then run a second query on the same connection, inside the
 * same transaction block, to read the new row id or the count of changed rows.
 */
class SessionNoteDao_Impl(private val __db: RoomDatabase) : SessionNoteDao {
    override val database: RoomDatabase get() = __db

    override suspend fun findById(id: Long): SessionNote? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT id, clientId, title, body, createdAtUtcMs FROM session_notes WHERE id = ?")
            try {
                _stmt.bindLong(1, id)
                // step() is false when no row matches, which gives null. The columns are read by
                // index in the SELECT's order: id, clientId, title, body, createdAtUtcMs.
                if (_stmt.step()) SessionNote(_stmt.getLong(0), _stmt.getLong(1), _stmt.getText(2), _stmt.getText(3), _stmt.getLong(4)) else null
            } finally {
                _stmt.close()
            }
        }

    /**
     * The changed-row count is not checked, so an unknown id silently updates nothing.
     */
    override suspend fun updateTitleAndBody(id: Long, title: String, body: String) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE session_notes SET title = ?, body = ? WHERE id = ?")
            try {
                _stmt.bindText(1, title)
                _stmt.bindText(2, body)
                _stmt.bindLong(3, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun updateClientNote(id: Long, clientId: Long, title: String, body: String): Int =
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE session_notes SET title = ?, body = ? WHERE id = ? AND clientId = ?")
            try {
                _stmt.bindText(1, title)
                _stmt.bindText(2, body)
                _stmt.bindLong(3, id)
                _stmt.bindLong(4, clientId)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // changes() counts the rows changed by the UPDATE just run on this connection. It is 0
            // when no row has both this id and this clientId.
            _connection.prepare("SELECT changes()").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    override suspend fun insert(clientId: Long, title: String, body: String, createdAtUtcMs: Long): Long =
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("INSERT INTO session_notes (clientId, title, body, createdAtUtcMs) VALUES (?, ?, ?, ?)")
            try {
                _stmt.bindLong(1, clientId)
                _stmt.bindText(2, title)
                _stmt.bindText(3, body)
                _stmt.bindLong(4, createdAtUtcMs)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // This returns the rowid of the row just inserted, or -1 if the query yields no row.
            _connection.prepare("SELECT last_insert_rowid()").use { if (it.step()) it.getLong(0) else -1L }
        }

    override suspend fun moveToClient(id: Long, clientId: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE session_notes SET clientId = ? WHERE id = ?")
            try {
                _stmt.bindLong(1, clientId)
                _stmt.bindLong(2, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * An id that is not in the table deletes nothing and raises no error.
     */
    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM session_notes WHERE id = ?")
            try {
                _stmt.bindLong(1, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }
}
