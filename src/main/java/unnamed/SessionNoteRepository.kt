/*
 * Session notes from the database: find one, replace its title and text, add one.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SessionNoteRepository(private val sessionNoteDao: SessionNoteDao) : SessionNoteStore {
    override suspend fun find(id: Long): SessionNote? = sessionNoteDao.findById(id)

    override suspend fun update(id: Long, title: String, body: String) = sessionNoteDao.updateTitleAndBody(id, title, body)

    val dao: SessionNoteDao get() = sessionNoteDao

    /**
     * Adds a session (a session note) for a client; the body is the text, else the transcript.
     * A session note belongs to a client, so a null client is refused.
     */
    fun createSession(clientId: Long?, sourceId: Long?, title: String, body: String, transcript: String, createdAt: Long, continuation: tr0): Any? {
        val block: suspend () -> Long = {
            requireNotNull(clientId) { "A session needs a client" }
            sessionNoteDao.insert(clientId, title, body.ifBlank { transcript }, createdAt)
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
