/*
 * The clients, as a flow of the current list. The companion is WatchSessionManager's: the phone's
 * recording sessions by id, their transcripts, and cleanup drops those that have stopped before
 * the shown state is refreshed. SessionRepository(clientDao) is the client repository.
 */
package unnamed

import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    fun clients(): Flow<List<ClientRecord>>

    companion object {
        val sessions: ConcurrentHashMap<UUID, RecordingSession> get() = WatchSessionManager.watches

        operator fun invoke(clientDao: ClientDao) = ClientRepository(clientDao)

        fun cleanup(context: Context) {
            sessions.values.removeIf { !it.isRunning }
            WatchSessionManager.refreshSessionState(context)
        }

        fun appendTranscript(session: RecordingSession, transcript: String, isPartial: Boolean) =
            WatchSessionManager.appendTranscript(session, transcript, isPartial)
    }
}
