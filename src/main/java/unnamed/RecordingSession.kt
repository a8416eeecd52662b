/*
 * One recording session on the phone: whether it runs, the job that runs it, the sample rate asked
 * for, its speech recognizer and the transcript recognized so far. The consumer lock keeps the
 * recognizer and the transcript to one user at a time. The watch fields: where its audio comes
 * from, whether it is still starting, its label, start time and status, and the watch node it runs on.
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
}
