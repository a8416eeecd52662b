/*
 * Room DAO of the session_notes table: one note by id, replacing its title and body (also only as the given client's note), adding a note,
 * moving a note to another client, deleting a note by id;
 * database is the Room database the dao runs on.
 */
package unnamed

import androidx.room.RoomDatabase

interface SessionNoteDao {
    val database: RoomDatabase

    suspend fun findById(id: Long): SessionNote?

    suspend fun updateTitleAndBody(id: Long, title: String, body: String)

    suspend fun updateClientNote(id: Long, clientId: Long, title: String, body: String): Int

    suspend fun insert(clientId: Long, title: String, body: String, createdAtUtcMs: Long): Long

    suspend fun moveToClient(id: Long, clientId: Long)

    suspend fun deleteById(id: Long)

    companion object
}
