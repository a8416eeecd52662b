/*
 * One recording session on the phone: whether it runs, the job that runs it, the sample rate asked
 * for, its speech recognizer and the transcript recognized so far. The consumer lock keeps the
 * recognizer and the transcript to one user at a time.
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
}
