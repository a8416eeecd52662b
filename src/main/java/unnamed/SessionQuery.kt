/*
 * The query of the session dao that finds the newest session (a session note) with a title,
 * run on a database connection.
 */
package unnamed

import androidx.sqlite.SQLiteConnection

typealias SessionDao = SessionNoteDao

typealias SessionEntity = SessionNote

class SessionQuery(private val title: String, private val kind: Int) : (SQLiteConnection) -> SessionNote? {
    override fun invoke(connection: SQLiteConnection): SessionNote? {
        val stmt = connection.prepare("SELECT id, clientId, title, body, createdAtUtcMs FROM session_notes WHERE title = ? ORDER BY createdAtUtcMs DESC, id DESC LIMIT 1")
        try {
            stmt.bindText(1, title)
            return if (stmt.step()) SessionNote(stmt.getLong(0), stmt.getLong(1), stmt.getText(2), stmt.getText(3), stmt.getLong(4)) else null
        } finally {
            stmt.close()
        }
    }
}
