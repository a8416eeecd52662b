/*
 * The phone's own microphone recording, one at a time: record runs SpeechRecognizer on a recording
 * session of its own until stop() or until the job that records is cancelled, hands the transcript
 * so far to onText as it grows, and gives the whole transcript with the recognizer's last words.
 * recording() tells the screens of a phone recording that runs without a screen holding it: one
 * stopped that still ends (the screen that started it shows its own by its own flag and can stop
 * it); running() tells whether one runs at all.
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
    private val ending = MutableStateFlow(false)
    @Volatile private var current: RecordingSession? = null

    @JvmStatic
    fun recording(): StateFlow<Boolean> = ending

    @JvmStatic
    fun running(): Boolean = active.value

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
            ending.value = false
        }
        session.transcript.toString().also(onText)
    }

    fun stop() {
        current?.let {
            it.isRunning = false
            ending.value = true
        }
    }
}
