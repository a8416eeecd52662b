/*
 * Session notes from the database: find one, replace its title and text, add one (createSession,
 * also as deliver).
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class SessionNoteRepository(private val sessionNoteDao: SessionNoteDao) : SessionNoteStore {
    override suspend fun find(id: Long): SessionNote? = sessionNoteDao.findById(id)

    override suspend fun update(id: Long, title: String, body: String) = sessionNoteDao.updateTitleAndBody(id, title, body)

    val dao: SessionNoteDao get() = sessionNoteDao

    // Replaces the title and text of the client's session note; 1 when it did, 0 when that client
    // has no note with this id.
    suspend fun updateSession(sessionId: Long, title: String, body: String, clientId: Long): Int =
        sessionNoteDao.updateClientNote(sessionId, clientId, title, body)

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

    /** createSession under the transcript save's name: a note of clientId with the text as body. */
    suspend fun deliver(clientId: Long, title: String, body: String, createdAt: Long): Long =
        suspendCoroutineUninterceptedOrReturn<Any?> { createSession(clientId, null, title, body, body, createdAt, tr0.of(it)) } as Long
}
