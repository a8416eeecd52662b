/*
 * The phone's own microphone recording, one at a time: record runs SpeechRecognizer on a recording
 * session of its own until stop() or until the job that records is cancelled, hands the transcript
 * so far to onText as it grows, and gives the whole transcript with the recognizer's last words.
 * recording() tells the screens whether a phone recording runs.
 */
package unnamed

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PhoneRecorder {
    private val active = MutableStateFlow(false)
    @Volatile private var current: RecordingSession? = null

    @JvmStatic
    fun recording(): StateFlow<Boolean> = active

    suspend fun record(context: Context, onText: (String) -> kotlin.Unit): String = coroutineScope {
        val id = UUID.randomUUID()
        val session = RecordingSession(RecordingWorker.SAMPLE_RATE)
        session.type = RecordingType.PHONE
        SessionRepository.sessions[id] = session
        current = session
        active.value = true
        val recognizing = launch(Dispatchers.IO) { SpeechRecognizer(session, context.applicationContext, id).run() }
        try {
            var shown = ""
            while (recognizing.isActive) {
                delay(200)
                val text = session.transcript.toString()
                if (text != shown) {
                    shown = text
                    onText(text)
                }
            }
        } finally {
            // The recognizer reads until its session stops, also when the job is cancelled.
            session.isRunning = false
            withContext(NonCancellable) { recognizing.join() }
            session.recognizer?.let { SessionRepository.appendTranscript(session, SpeechModel.parse(it.finalResult), false) }
            if (current === session) current = null
            active.value = false
        }
        session.transcript.toString().also(onText)
    }

    fun stop() {
        current?.isRunning = false
    }
}
