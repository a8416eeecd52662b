/*
 * Keeps process-wide state for recording sessions keyed by UUID and exposes it through state
 * flows. refreshSessionState derives the shown SessionState and activity flags from the map.
 * appendTranscript grows a session's text and updates its length in state. createSession writes a
 * transcript row, and resolveClientId picks or creates the client for a watch recording. titleFor
 * names a recording by its times; sendImportResult tells the watch how an offline import went.
 * Everything lives in the companion, so the map, scope and flows are shared by every caller.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class WatchSessionManager {
    companion object {
        /**
         * ConcurrentHashMap lets refresh and append read while other threads add or remove
         * sessions. The session objects, including their transcript builders, are changed in
         * place.
         */
        val watches = ConcurrentHashMap<UUID, RecordingSession>()

        /**
         * SupervisorJob keeps one failed child from cancelling the others, and the empty handler
         * drops uncaught exceptions from launched coroutines.
         */
        val scope = CoroutineScope(
            SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        )
        val _SessionState = MutableStateFlow(SessionState())
        val _clientState = MutableStateFlow(ClientState(0, null))

        @Volatile var isInitialized = false

        fun initialize(context: Context) {
            ReportingHelper.TYPE_DEFAULT.initialize(context)
            ReportingHelper.TYPE_DEFAULT.initialize(context)
            TaskExecutor.executor.execute(StartupTask(4))
            TimerStore.start(context)
        }


        fun refreshSessionState(context: Context) {
            // Only LIVE_WATCH sessions that have finished starting count as active. A session of
            // any type that is still starting sets the starting flag instead.
            val activeCompanionWatches = watches.filter {
                it.value.type == RecordingType.LIVE_WATCH && !it.value.isStarting
            }
            val hasStartingNonCompanionWatch = watches.values.any { it.isStarting }
            // The first entry in the map's iteration order is shown. ConcurrentHashMap iteration
            // is not insertion order.
            val selectedEntry = activeCompanionWatches.entries.firstOrNull()
            _SessionState.value = if (selectedEntry == null) {
                SessionState()
            } else {
                val currentState = _SessionState.value
                // If the same watch is already shown, its start time, status and lastUpdateMillis
                // are kept and only count, label and length refresh. A different watch gets a
                // fresh state.
                if (currentState.active && currentState.watchId == selectedEntry.key) {
                    currentState.copy(
                        watchCount = activeCompanionWatches.size,
                        label = selectedEntry.value.label,
                        transcriptLength = selectedEntry.value.transcript.length
                    )
                } else {
                    SessionState(
                        active = true,
                        watchCount = activeCompanionWatches.size,
                        watchId = selectedEntry.key,
                        startedAtMillis = selectedEntry.value.startedAtMillis,
                        status = selectedEntry.value.status,
                        label = selectedEntry.value.label,
                        transcriptLength = selectedEntry.value.transcript.length
                    )
                }
            }
            WatchActivityState.setActive(activeCompanionWatches.isNotEmpty())
            StartingWatchState.flow.value = hasStartingNonCompanionWatch
            // Notification failures are swallowed, so the state updates above always stand.
            runCatching {
                WatchNotifier.update(
                    context,
                    TimerStore.stateFlow.value as TimerState,
                    activeCompanionWatches.isNotEmpty()
                )
            }
        }

        suspend fun createSession(
            context: Context,
            clientId: Long,
            sessionTitle: String,
            transcript: String,
            durationMillis: Long
        ) {
            val transcriptDao = MobileDb.Companion.getInstance(context).sessionNoteDao()
            val separator = context.getString(R.string.transcript_section_title)
            // Example: title "  " becomes "Session", and transcript " hi " becomes the section
            // title, a newline, then "hi".
            val normalizedTranscript = "$separator\n${transcript.trim()}"
            val normalizedTitle = sessionTitle.trim().ifEmpty { "Session" }
            transcriptDao.insert(
                clientId, normalizedTitle, normalizedTranscript.trim(), durationMillis
            )
        }



        fun titleFor(context: Context, startedAt: Long, endedAt: Long): String {
            val start = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(Date(startedAt))
            val end = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(endedAt))
            return context.getString(R.string.watch_session_title_format, start, end)
        }

        // The watch gets the result first; then the import that awaits this recording counts it.
        suspend fun sendImportResult(
            context: Context, nodeId: String, payload: ByteArray, sessionId: UUID, storageId: String, imported: Boolean
        ) {
            WatchMessenger.send(context, nodeId, "/psyclock/audio/offline/import_result", payload)
            WatchBridge.imports.values.firstOrNull { it.holds(storageId) }?.report(storageId, imported)
        }

        fun appendTranscript(companionWatch: RecordingSession, normalizedTranscript: String, closeSession: Boolean) {
            val text = normalizedTranscript.trim()
            // A blank chunk or a closing call returns before any change, so the text passed with
            // closeSession is dropped.
            if (text.isBlank() || closeSession) {
                return
            }
            // Chunks are joined by one space: "a" then "b" gives "a b".
            if (companionWatch.transcript.isNotEmpty()) {
                companionWatch.transcript.append(' ')
            }
            companionWatch.transcript.append(text)
            // The lookup is by identity. A session no longer in the map still keeps the appended
            // text, but state is left alone.
            val watchId = watches.entries.firstOrNull { it.value === companionWatch }?.key ?: return
            val currentState = _SessionState.value
            // State is updated only when this watch is the one currently shown.
            if (!currentState.active || currentState.watchId != watchId) {
                return
            }
            _SessionState.value = currentState.copy(
                transcriptLength = companionWatch.transcript.length,
                lastUpdateMillis = System.currentTimeMillis()
            )
        }

        fun resolveClientId(context: Context, watchId: Long): Long? {
            val database = MobileDb.Companion.getInstance(context)
            val repository = SessionRepository(database.clientDao())
            val applicationContext = context.applicationContext.applicationContext
            val preferences = SecurePreferencesOpener.open(applicationContext, applicationContext, "selected_client_store")
            // The stored id counts only when positive; a missing key or a non-positive value falls
            // through to the next choice.
            val selectedClientId = if (preferences.contains("selected_client_id")) {
                preferences.getLong("selected_client_id", -1L).takeIf { it > 0L }
            } else {
                null
            }
            val selectedClient = selectedClientId?.let { id ->
                runCatching { runBlocking { database.clientDao().findById(id) } }.getOrNull()
            }
            if (selectedClient != null) {
                return selectedClient.id
            }
            val firstClientId = runCatching { runBlocking { database.clientDao().firstClientId() } }.getOrNull()
            if (firstClientId != null && firstClientId > 0L) {
                return firstClientId
            }
            // watchId is formatted as epoch milliseconds in the default locale and time zone to
            // build the new client's name.
            val initials = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(watchId))
            val clientName = context.getString(R.string.smartwatch_client_name_format, initials)
            // Returns null if creating the client fails.
            return runCatching {
                runBlocking { repository.createClient(clientName, null, null).getOrThrow() }
            }.getOrNull()
        }
    }
}
