/*
 * Session notes by id: find one, or replace its title and text.
 */
package unnamed

interface SessionNoteStore {
    suspend fun find(id: Long): SessionNote?

    suspend fun update(id: Long, title: String, body: String)
}
