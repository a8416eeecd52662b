/*
 * ReportRunDao as Room generates it: values are bound as statement parameters.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.Flow

/**
 * Reads and writes the report_runs table through Room's connection API. Each method prepares one
 * SQL statement, binds its parameters by 1-based index, steps it and closes it in a finally block,
 * so the statement is closed even when binding or stepping throws. observeForClient wraps its
 * query in a flow that Room runs again whenever report_runs changes. The two writes run through
 * performSuspending as a write inside a transaction.
 */
class ReportRunDao_Impl(private val __db: RoomDatabase) : ReportRunDao {
    override fun observeForClient(clientId: Long): Flow<List<ReportRecord>> {
        val _sql = "SELECT id, type, title, content, createdAtUtcMs FROM report_runs WHERE clientId = ? ORDER BY createdAtUtcMs DESC"
        return createFlow(__db, false, arrayOf("report_runs")) { _connection ->
            val _stmt = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, clientId)
                val _result = mutableListOf<ReportRecord>()
                while (_stmt.step()) {
                    // Column indexes follow the SELECT list: 0 id, 1 type, 2 title, 3 content
                    // (stored as rawContent), 4 createdAtUtcMs, so reordering the SELECT shifts
                    // every getter.
                    _result.add(ReportRecord(_stmt.getLong(0), _stmt.getText(1), _stmt.getText(2), _stmt.getText(3), _stmt.getLong(4)))
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("DELETE FROM report_runs WHERE id = ?")
            try {
                _stmt.bindLong(1, id)
                // A single step executes the delete, and an id with no row removes nothing without
                // an error.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun insert(clientId: Long, type: String, title: String, content: String, sourceSessionCount: Int, createdAtUtcMs: Long): Long =
        performSuspending(__db, false, true) { _connection ->
            val _stmt = _connection.prepare("INSERT INTO report_runs (clientId, type, title, content, sourceSessionCount, createdAtUtcMs) VALUES (?, ?, ?, ?, ?, ?)")
            try {
                _stmt.bindLong(1, clientId)
                _stmt.bindText(2, type)
                _stmt.bindText(3, title)
                _stmt.bindText(4, content)
                _stmt.bindLong(5, sourceSessionCount.toLong())
                _stmt.bindLong(6, createdAtUtcMs)
                _stmt.step()
            } finally {
                _stmt.close()
            }
            // The row id is read on the same connection, inside the same block and after the
            // insert, so it is the id of the row just written and becomes insert's result.
            getLastInsertedRowId(_connection)
        }
}
