/*
 * The phone's end of the watch's audio stream. /psyclock/audio/stream_start (JSON session_id,
 * sample_rate) opens a recording session with the chosen speech model; each
 * /psyclock/audio/chunk/<session id> (4-byte big-endian sequence number, then 16-bit PCM) is fed to
 * its recognizer in sequence order, and what it recognizes is appended to the session's transcript;
 * /psyclock/audio/stream_end ends the session: WatchImportFinalizer files its transcript as a
 * session note. A live stream's start, chunks and end show in state and WatchStreamStatus for the
 * home page. A stream_start with requestId and storageId is a recording the watch kept offline
 * (RecordingCache), sent on importRecordings' request; the finalizer answers each with its result.
 * The watch's import_response names what it sends, its pending message the recordings it keeps,
 * and its delete_result what deleteRecordings removed.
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
import org.json.JSONArray
import org.json.JSONObject

object WatchBridge {
    val transfers = ConcurrentHashMap<UUID, WatchTransfer>()
    val imports = ConcurrentHashMap<String, PendingImport>()
    /** The watch's live stream (WatchState), for the home page. */
    val state: ef4 = ff4.a(WatchState())
    private val deletions = ConcurrentHashMap<String, cl0>()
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
                session.nodeId = event.sourceNodeId
                if (json.has("storageId")) {
                    session.type = RecordingType.OFFLINE_IMPORT
                    session.requestId = json.optString("requestId")
                    session.storageId = json.getString("storageId")
                    session.startedAtMillis = json.optLong("start_ms", session.startedAtMillis)
                }
                val model = Clock.load(context)
                session.recognizer = model?.let {
                    runCatching { org.vosk.Recognizer(it.model, session.sampleRate.toFloat()) }.getOrNull()
                }
                transfers[id] = WatchTransfer(TransferKind.LIVE_WATCH, event.sourceNodeId)
                pending[id] = TreeMap()
                nextChunk[id] = 0
                SessionRepository.sessions[id] = session
                if (session.type == RecordingType.LIVE_WATCH) {
                    state.k(null, WatchState(isLive = true, lastUpdateAt = System.currentTimeMillis()))
                    WatchStreamStatus.update(true)
                }
            }
            path.startsWith("/psyclock/audio/chunk/") -> {
                val id = runCatching { UUID.fromString(path.substringAfterLast('/')) }.getOrNull() ?: return
                val session = SessionRepository.sessions[id] ?: return
                val data = event.data
                if (data.size < 4) return
                if (session.type == RecordingType.LIVE_WATCH) {
                    state.k(null, (state.value as WatchState).copy(lastChunkAt = System.currentTimeMillis()))
                }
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
                // The live stream is over when no other live one still streams.
                if (SessionRepository.sessions[id]?.type == RecordingType.LIVE_WATCH &&
                    transfers.none { (key, transfer) -> transfer.active && SessionRepository.sessions[key]?.type == RecordingType.LIVE_WATCH }) {
                    state.k(null, WatchState(lastUpdateAt = System.currentTimeMillis()))
                    WatchStreamStatus.update(false)
                }
                pending.remove(id)
                nextChunk.remove(id)
                WatchSessionManager.scope.launch { WatchImportFinalizer(0, id, context).run(this) }
            }
            path == "/psyclock/audio/offline/pending" ->
                WatchOfflineSessionStore.setPending(ids(event, "sessions"))
            path == "/psyclock/audio/offline/import_response" ->
                imports[json(event).getString("requestId")]?.expect(ids(event, "sessions"))
            path == "/psyclock/audio/offline/delete_result" -> {
                val deleted = ids(event, "deletedIds")
                WatchOfflineSessionStore.setPending(WatchOfflineSessionStore.state.value.sessions - deleted.toSet())
                deletions.remove(json(event).getString("requestId"))?.complete(DeleteResult(deleted))
            }
        }
    }

    private fun json(event: MessageEvent) = JSONObject(String(event.data, Charsets.UTF_8))

    private fun ids(event: MessageEvent, key: String): List<String> {
        val array = json(event).optJSONArray(key) ?: JSONArray()
        return List(array.length()) { array.getString(it) }
    }

    /**
     * Asks the watch (nodeId) for its kept recordings named by storageIds (all of them when empty)
     * and waits until each one it sends is filed; returns the storage ids imported. onProgress gets
     * (filed, total) as they come.
     */
    suspend fun importRecordings(
        context: Context, nodeId: String, storageIds: List<String>, onProgress: (Int, Int) -> kotlin.Unit
    ): List<String> {
        val requestId = UUID.randomUUID().toString()
        val pending = PendingImport(requestId, onProgress)
        imports[requestId] = pending
        try {
            val clientId = WatchSessionManager.resolveClientId(context, System.currentTimeMillis()) ?: 0L
            @Suppress("UNCHECKED_CAST")
            return SessionTransferJob().importSessionsOffline(requestId, clientId, storageIds, context, nodeId, pending)
                as List<String>
        } finally {
            imports.remove(requestId)
        }
    }

    /** Deletes the watch's kept recordings ids (AppTaskCoroutine case 11); resumes with a DeleteResult. */
    fun deleteRecordings(context: Context, nodeId: String, ids: List<*>, continuation: tr0): Any? {
        val requestId = UUID.randomUUID().toString()
        val reply = cl0()
        deletions[requestId] = reply
        return AppTaskCoroutine(requestId, ids, context, nodeId, reply, null, 11).invoke(null, continuation)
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
}
