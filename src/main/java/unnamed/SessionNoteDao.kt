/*
 * Room DAO of the session_notes table: one note by id, and replacing its title and body.
 */
package unnamed

interface SessionNoteDao {
    suspend fun findById(id: Long): SessionNote?

    suspend fun updateTitleAndBody(id: Long, title: String, body: String)

    companion object
}
