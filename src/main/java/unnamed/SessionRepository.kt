/*
 * The clients, as a flow of the current list. The companion keeps the phone's recording sessions
 * by id, appends what they recognize to their transcripts and drops those that have stopped.
 */
package unnamed

import android.content.Context
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow

interface SessionRepository {
    fun clients(): Flow<List<ClientRecord>>

    companion object {
        val sessions = ConcurrentHashMap<UUID, RecordingSession>()

        fun cleanup(context: Context) {
            sessions.values.removeIf { !it.isRunning }
        }

        // Only final results are kept; successive ones are joined by one space.
        fun appendTranscript(session: RecordingSession, transcript: String, isPartial: Boolean) {
            val text = transcript.trim()
            if (text.isBlank() || isPartial) {
                return
            }
            if (session.transcript.isNotEmpty()) {
                session.transcript.append(' ')
            }
            session.transcript.append(text)
        }
    }
}
