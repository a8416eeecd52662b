/*
 * Streams microphone audio into a Vosk recognizer for one recording session and appends each
 * parsed result to that session's transcript through SessionRepository. run loads the model, sizes
 * and opens an AudioRecord, reuses or creates the recognizer, then reads chunks until the session
 * stops or is no longer the one registered under sessionId. The shared RecordingSession is written
 * here: recognizer is stored on it, and every exit path clears isRunning and job and calls
 * SessionRepository.cleanup.
 */
package unnamed

import android.content.Context
import android.media.AudioRecord
import java.util.UUID
import kotlinx.coroutines.sync.withLock
import org.vosk.Recognizer

class SpeechRecognizer(
    private val session: RecordingSession,
    private val context: Context,
    private val sessionId: UUID
) {

    suspend fun run() {
        val activeSession = session
        val model = Clock.load(context)
        if (model == null) {
            activeSession.isRunning = false
            activeSession.job = null
            SessionRepository.cleanup(context)
            return
        }
        val requestedSampleRate = activeSession.sampleRate
        // Rates below 16,000 are raised to it; for example, a requested 8,000 records at 16,000,
        // while 44,100 stays as it is.
        val effectiveSampleRate = if (requestedSampleRate < 16_000) 16_000 else requestedSampleRate
        // 16 = mono input channel, 2 = 16-bit PCM
        val minimumBufferSize =
            AudioRecord.getMinBufferSize(effectiveSampleRate, 16, 2)
        // Half the rate in bytes: at 16,000 Hz that is 8,000 bytes, or 4,000 16-bit mono samples,
        // which is a quarter second; the larger of this and the platform minimum is used.
        val preferredSize = effectiveSampleRate / 2
        val effectiveBufferSize =
            if (minimumBufferSize >= preferredSize) minimumBufferSize else preferredSize

        // Records from the microphone (source 1), mono, 16-bit PCM
        val audioRecord = AudioRecord(
            1,
            effectiveSampleRate,
            16,
            2,
            effectiveBufferSize
        )

        // A recognizer already on the session is reused, and a construction failure becomes null,
        // which ends the run below.
        val recognizer = activeSession.recognizer ?: runCatching {
            Recognizer(model.model, effectiveSampleRate.toFloat())
        }.getOrElse { null }

        if (recognizer == null) {
            runCatching { audioRecord.release() }
            activeSession.isRunning = false
            activeSession.job = null
            SessionRepository.cleanup(context)
            return
        }

        activeSession.recognizer = recognizer

        val chunk = ByteArray(effectiveBufferSize)

        SessionRepository.cleanup(context)

        runCatching { audioRecord.startRecording() }.onFailure {
            stopAndRelease(audioRecord)
            activeSession.isRunning = false
            activeSession.job = null
            SessionRepository.cleanup(context)
            return
        }

        runCatching {
            // The identity check ends the loop once the repository maps sessionId to another
            // session object.
            while (activeSession.isRunning && SessionRepository.sessions[sessionId] === activeSession) {
                val readCount = audioRecord.read(chunk, 0, chunk.size)
                if (readCount < 0) break
                if (readCount == 0) continue
                activeSession.consumer.withLock {
                    // This is checked again under the consumer lock because the session can be
                    // terminated or replaced while read is blocking.
                    if (!activeSession.isTerminated && SessionRepository.sessions[sessionId] === activeSession) {
                        // True marks a completed utterance, which is appended as final; otherwise
                        // the current partial hypothesis is appended.
                        if (recognizer.acceptWaveForm(chunk, readCount)) {
                            SessionRepository.appendTranscript(
                                activeSession,
                                transcript = SpeechModel.parse(recognizer.result),
                                isPartial = false
                            )
                        } else {
                            SessionRepository.appendTranscript(
                                activeSession,
                                transcript = SpeechModel.parse(recognizer.partialResult),
                                isPartial = true
                            )
                        }
                    }
                }
            }
        }
        stopAndRelease(audioRecord)

        activeSession.isRunning = false
        activeSession.job = null
        SessionRepository.cleanup(context)
    }

    private fun stopAndRelease(audioRecord: AudioRecord) {
        runCatching { audioRecord.stop() }
        runCatching { audioRecord.release() }
    }
}
