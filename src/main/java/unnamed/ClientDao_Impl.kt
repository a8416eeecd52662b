/*
 * ClientDao as Room generates it: each query runs on a connection of the database, values are
 * bound as statement parameters, and mergeInto runs in one transaction.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow

/**
 * Flows come from Room's createFlow, which runs the block again whenever one of the named tables
 * changes, so each observe method names every table its query reads. One-shot reads and writes go
 * through performSuspending, and the writes set the in-transaction flag.
 */
class ClientDao_Impl(private val __db: RoomDatabase) : ClientDao {
    override fun observeClients(): Flow<List<ClientRecord>> {
        // COLLATE NOCASE sorts names regardless of case, and id keeps clients with equal names in
        // a fixed order.
        val _sql = "SELECT id, name FROM clients ORDER BY name COLLATE NOCASE, id"
        return createFlow(__db, false, arrayOf("clients")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<ClientRecord>()
                while (_stmt.step()) {
                    _result.add(ClientRecord(_stmt.getLong(0), _stmt.getText(1)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun observeClientSummaries(): Flow<List<Client>> {
        // The three LEFT JOINs multiply rows. A client with 2 sessions and 3 attachments yields 6
        // joined rows, so plain COUNT would give 6 and 6, while COUNT(DISTINCT) gives 2 and 3. A
        // client without sessions gets a NULL MAX, and (lastSessionUtcMs IS NULL) ASC puts such
        // clients after the others, which come newest session first, with the lowercased name as
        // the last key.
        val _sql = "\n        SELECT\n            c.id AS id,\n            c.name AS name,\n            c.tags AS tags,\n            MAX(s.createdAtUtcMs) AS lastSessionUtcMs,\n            COUNT(DISTINCT s.id) AS sessionCount,\n            COUNT(DISTINCT a.id) AS attachmentCount,\n            CASE WHEN COUNT(DISTINCT r.id) > 0 THEN 1 ELSE 0 END AS hasReports\n        FROM clients c\n        LEFT JOIN session_notes s ON s.clientId = c.id\n        LEFT JOIN client_attachments a ON a.clientId = c.id\n        LEFT JOIN report_runs r ON r.clientId = c.id\n        GROUP BY c.id\n        ORDER BY (lastSessionUtcMs IS NULL) ASC, lastSessionUtcMs DESC, LOWER(c.name) ASC\n        "
        // All four tables are watched because a change in any of them can change a count or the
        // last session time.
        return createFlow(__db, false, arrayOf("clients", "session_notes", "client_attachments", "report_runs")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                val _result = mutableListOf<Client>()
                while (_stmt.step()) {
                    // Column 3 is NULL for a client without sessions; getLong would read that as
                    // 0, so null is kept instead.
                    val _lastSession = if (_stmt.isNull(3)) null else _stmt.getLong(3)
                    // The counts are narrowed from SQLite integers to Int, and hasReports is the
                    // CASE result, 1 or 0.
                    _result.add(Client(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _lastSession, _stmt.getLong(4).toInt(), _stmt.getLong(5).toInt(), _stmt.getLong(6).toInt() != 0))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Watches only the clients table and emits null once the row is gone. readClient closes its
     * statement, so a fresh one is prepared on every run.
     */
    override fun observeById(id: Long): Flow<ReportSource?> =
        createFlow(__db, false, arrayOf("clients")) { _connection ->
            readClient(_connection.prepare("SELECT * FROM clients WHERE id = ? LIMIT 1"), id)
        }

    override fun observeSessionNotes(clientId: Long): Flow<List<SessionNote>> {
        val _sql = "SELECT * FROM session_notes WHERE clientId = ? ORDER BY createdAtUtcMs DESC"
        return createFlow(__db, false, arrayOf("session_notes")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, clientId)
                // SELECT * columns are looked up by name, so their order in the table does not
                // matter, and a missing column throws.
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfClientId = getColumnIndexOrThrow(_stmt, "clientId")
                val _cursorIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                val _cursorIndexOfBody = getColumnIndexOrThrow(_stmt, "body")
                val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAtUtcMs")
                val _result = mutableListOf<SessionNote>()
                while (_stmt.step()) {
                    _result.add(SessionNote(_stmt.getLong(_cursorIndexOfId), _stmt.getLong(_cursorIndexOfClientId), _stmt.getText(_cursorIndexOfTitle), _stmt.getText(_cursorIndexOfBody), _stmt.getLong(_cursorIndexOfCreatedAt)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun findById(id: Long): ReportSource? =
        performSuspending(__db, true, false) { _connection ->
            readClient(_connection.prepare("SELECT * FROM clients WHERE id = ? LIMIT 1"), id)
        }

    /**
     * This is a case-insensitive match that skips exceptId, so renaming a client to its own name
     * in other case finds no conflict. With clients 4 "Anna" and 9 "anna", findIdByName("ANNA", 4)
     * gives 9. ORDER BY id picks the lowest id when several match, and null means no other client
     * has the name.
     */
    override suspend fun findIdByName(name: String, exceptId: Long): Long? =
        performSuspending(__db, true, false) { _connection ->
            val _stmt = _connection.prepare("SELECT id FROM clients WHERE name = ? COLLATE NOCASE AND id != ? ORDER BY id LIMIT 1")
            try {
                _stmt.bindText(1, name)
                _stmt.bindLong(2, exceptId)
                if (_stmt.step()) _stmt.getLong(0) else null
            } finally {
                _stmt.close()
            }
        }

    override suspend fun insert(name: String, tags: String, notes: String, createdAtUtcMs: Long, updatedAtUtcMs: Long): Long =
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("INSERT INTO clients (name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, ?, ?, ?, ?)")
            try {
                _stmt.bindText(1, name)
                _stmt.bindText(2, tags)
                _stmt.bindText(3, notes)
                _stmt.bindLong(4, createdAtUtcMs)
                _stmt.bindLong(5, updatedAtUtcMs)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // This is the id of the row just inserted, which is returned to the caller.
            getLastInsertedRowId(_connection)
        }

    /**
     * An id with no row updates nothing and raises no error.
     */
    override suspend fun updateName(id: Long, name: String, updatedAtUtcMs: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("UPDATE clients SET name = ?, updatedAtUtcMs = ? WHERE id = ?")
            try {
                _stmt.bindText(1, name)
                _stmt.bindLong(2, updatedAtUtcMs)
                _stmt.bindLong(3, id)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteById(id: Long) {
        execute("DELETE FROM clients WHERE id = ?", id)
    }

    override suspend fun moveSessionNotes(fromClientId: Long, toClientId: Long) {
        // Arguments are bound in execute's order: toClientId fills the SET placeholder and
        // fromClientId the WHERE one, the reverse of the parameter order.
        execute("UPDATE session_notes SET clientId = ? WHERE clientId = ?", toClientId, fromClientId)
    }

    override suspend fun moveReportRuns(fromClientId: Long, toClientId: Long) {
        execute("UPDATE report_runs SET clientId = ? WHERE clientId = ?", toClientId, fromClientId)
    }

    override suspend fun moveAttachments(fromClientId: Long, toClientId: Long) {
        execute("UPDATE client_attachments SET clientId = ? WHERE clientId = ?", toClientId, fromClientId)
    }

    override suspend fun moveConsents(fromClientId: Long, toClientId: Long) {
        // ai_consents names its column client_id, where the other tables use clientId.
        execute("UPDATE ai_consents SET client_id = ? WHERE client_id = ?", toClientId, fromClientId)
    }

    override suspend fun touch(id: Long, updatedAtUtcMs: Long) {
        execute("UPDATE clients SET updatedAtUtcMs = ? WHERE id = ?", updatedAtUtcMs, id)
    }

    override suspend fun mergeInto(targetId: Long, sourceId: Long, nowUtcMs: Long) {
        // The interface's default body runs inside one transaction, so if any move or the touch
        // throws, none of the merge's changes stays.
        performInTransactionSuspending(__db) {
            super.mergeInto(targetId, sourceId, nowUtcMs)
        }
    }

    /**
     * Every argument is bound as a long, at positions counted from 1 in the order given.
     */
    private suspend fun execute(sql: String, vararg args: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare(sql)
            try {
                args.forEachIndexed { index, value -> _stmt.bindLong(index + 1, value) }
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Binds id to the single placeholder, reads at most one row and returns null when there is
     * none. The statement is closed here, so each caller hands over a newly prepared one.
     */
    private fun readClient(_stmt: SQLiteStatement, id: Long): ReportSource? {
        try {
            _stmt.bindLong(1, id)
            val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfName = getColumnIndexOrThrow(_stmt, "name")
            val _cursorIndexOfTags = getColumnIndexOrThrow(_stmt, "tags")
            val _cursorIndexOfNotes = getColumnIndexOrThrow(_stmt, "notes")
            val _cursorIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAtUtcMs")
            val _cursorIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAtUtcMs")
            return if (_stmt.step()) {
                ReportSource(_stmt.getLong(_cursorIndexOfId), _stmt.getText(_cursorIndexOfName), _stmt.getText(_cursorIndexOfTags), _stmt.getText(_cursorIndexOfNotes), _stmt.getLong(_cursorIndexOfCreatedAt), _stmt.getLong(_cursorIndexOfUpdatedAt))
            } else {
                null
            }
        } finally {
            _stmt.close()
        }
    }
}
