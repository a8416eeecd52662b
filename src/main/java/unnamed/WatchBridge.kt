/*
 * The phone's end of the watch's audio stream. /psyclock/audio/stream_start (JSON session_id,
 * sample_rate) opens a recording session with the chosen speech model; each
 * /psyclock/audio/chunk/<session id> (4-byte big-endian sequence number, then 16-bit PCM) is fed to
 * its recognizer in sequence order, and what it recognizes is appended to the session's transcript;
 * /psyclock/audio/stream_end adds the final result, ends the session and files its transcript as a
 * session note.
 */
package unnamed

import android.content.Context
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import java.nio.ByteBuffer
import java.util.TreeMap
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import org.json.JSONArray
import org.json.JSONObject

object WatchBridge {
    val transfers = ConcurrentHashMap<UUID, WatchTransfer>()
    private val pending = ConcurrentHashMap<UUID, TreeMap<Int, ByteArray>>()
    private val nextChunk = ConcurrentHashMap<UUID, Int>()
    @Volatile private var listener: MessageClient.OnMessageReceivedListener? = null

    @Synchronized
    fun init(context: Context) {
        if (listener != null) return
        val appContext = context.applicationContext
        val onMessage = MessageClient.OnMessageReceivedListener { onMessage(appContext, it) }
        listener = onMessage
        Wearables.messageClient(appContext).addListener(onMessage)
    }

    private fun onMessage(context: Context, event: MessageEvent) {
        val path = event.path
        when {
            path == "/psyclock/audio/stream_start" -> {
                val json = JSONObject(String(event.data, Charsets.UTF_8))
                val id = UUID.fromString(json.getString("session_id"))
                val session = RecordingSession(json.optInt("sample_rate", 16_000))
                val model = Clock.load(context)
                session.recognizer = model?.let {
                    runCatching { org.vosk.Recognizer(it.model, session.sampleRate.toFloat()) }.getOrNull()
                }
                transfers[id] = WatchTransfer(TransferKind.LIVE_WATCH, event.sourceNodeId)
                pending[id] = TreeMap()
                nextChunk[id] = 0
                SessionRepository.sessions[id] = session
            }
            path.startsWith("/psyclock/audio/chunk/") -> {
                val id = runCatching { UUID.fromString(path.substringAfterLast('/')) }.getOrNull() ?: return
                val session = SessionRepository.sessions[id] ?: return
                val data = event.data
                if (data.size < 4) return
                val waiting = pending[id] ?: return
                synchronized(waiting) {
                    waiting[ByteBuffer.wrap(data, 0, 4).int] = data.copyOfRange(4, data.size)
                    // Chunks are recognized in sequence order; a later one waits for the gap.
                    var next = nextChunk[id] ?: 0
                    while (true) {
                        val pcm = waiting.remove(next) ?: break
                        recognize(session, pcm)
                        next++
                    }
                    nextChunk[id] = next
                }
            }
            path == "/psyclock/audio/stream_end" -> {
                val id = runCatching {
                    UUID.fromString(JSONObject(String(event.data, Charsets.UTF_8)).getString("session_id"))
                }.getOrNull() ?: return
                transfers[id]?.active = false
                pending.remove(id)
                nextChunk.remove(id)
                val session = SessionRepository.sessions[id] ?: return
                runBlocking {
                    session.consumer.withLock {
                        session.recognizer?.let {
                            SessionRepository.appendTranscript(session, SpeechModel.parse(it.finalResult), false)
                            it.close()
                        }
                        session.recognizer = null
                        session.isTerminated = true
                    }
                }
                session.isRunning = false
                SessionRepository.cleanup(context)
                importSession(context, session)
            }
        }
    }

    // The ended recording becomes a session note of the client its recordings are filed under.
    private fun importSession(context: Context, session: RecordingSession) {
        val transcript = session.transcript.toString().trim()
        if (transcript.isBlank()) return
        WatchSessionManager.scope.launch {
            val clientId = WatchSessionManager.resolveClientId(context, session.startedAtMillis) ?: return@launch
            WatchSessionManager.createSession(
                context, clientId, session.label ?: "", transcript, System.currentTimeMillis()
            )
        }
    }

    private fun recognize(session: RecordingSession, pcm: ByteArray) {
        val recognizer = session.recognizer ?: return
        runBlocking {
            session.consumer.withLock {
                if (session.isTerminated) return@withLock
                if (recognizer.acceptWaveForm(pcm, pcm.size)) {
                    SessionRepository.appendTranscript(session, SpeechModel.parse(recognizer.result), false)
                } else {
                    SessionRepository.appendTranscript(session, SpeechModel.parse(recognizer.partialResult), true)
                }
            }
        }
    }

    // Asks the watch (node deviceId) to delete these offline recordings; the ids count as deleted
    // once the request reached the watch.
    @JvmStatic
    fun deleteRecordings(context: Context, deviceId: String, ids: List<*>, continuation: tr0): Any? {
        val block: suspend () -> DeleteResult = {
            val payload = JSONObject().put("requestId", UUID.randomUUID().toString()).put("sessionIds", JSONArray(ids))
            val sent = WatchMessenger.send(context, deviceId, "/psyclock/audio/offline/delete_request", payload.toString().toByteArray())
            DeleteResult(if (sent) ids.map { it.toString() } else emptyList())
        }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
