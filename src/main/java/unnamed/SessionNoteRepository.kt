/*
 * Session notes from the database: find one, replace its title and text.
 */
package unnamed

class SessionNoteRepository(private val sessionNoteDao: SessionNoteDao) : SessionNoteStore {
    override suspend fun find(id: Long): SessionNote? = sessionNoteDao.findById(id)

    override suspend fun update(id: Long, title: String, body: String) = sessionNoteDao.updateTitleAndBody(id, title, body)
}
