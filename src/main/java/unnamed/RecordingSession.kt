/*
 * One recording session on the phone: whether it runs, the job that runs it, the sample rate asked
 * for, its speech recognizer and the transcript recognized so far. The consumer lock keeps the
 * recognizer and the transcript to one user at a time. The watch fields: where its audio comes
 * from, whether it is still starting, its label, start time and status, and the watch node it runs on.
 * An offline import also names its request and the watch's id of the recording (storageId). record
 * is the session store entry the recording becomes.
 */
package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import org.vosk.Recognizer

class RecordingSession(val sampleRate: Int) {
    @Volatile var isRunning = true
    @Volatile var isTerminated = false
    var job: Job? = null
    var recognizer: Recognizer? = null
    val consumer = Mutex()
    val transcript = StringBuilder()
    var type = RecordingType.LIVE_WATCH
    @Volatile var isStarting = false
    var label: String? = null
    var startedAtMillis = System.currentTimeMillis()
    var status: String? = null
    var nodeId: String? = null
    var requestId: String? = null
    var storageId: String? = null
    val record: TranscriptEntry = SessionStore2.newSession(0, "")
}
