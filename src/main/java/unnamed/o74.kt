/*
 * Starts a phone recording for a client (SessionUiUtils.startSession): the recording counts as
 * active from now, and its job runs the phone recorder, whose text so far is the transcript. The
 * recording ends when the recorder is stopped (finishRecording saves it).
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers

class o74(
    @JvmField val deps: AppDependencies, @JvmField val clientId: Long, @JvmField val snackbar: ResultWriter, @JvmField val context: Context,
    @JvmField val scope: bt0, @JvmField val recordingActive: ju2, @JvmField val recordingJob: ju2, @JvmField val audioPath: ju2,
    @JvmField val client: Client, @JvmField val transcript: ju2, @JvmField val statusMessage: ju2, @JvmField val languageState: ju2,
    @JvmField val autoTranscribeState: ju2, @JvmField val levelState: ju2, @JvmField val deleteAudio: bf4, @JvmField val sessionMinutes: y93,
    @JvmField val startedAt: z93, @JvmField val errorState: ju2, @JvmField val resultState: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        recordingActive.setValue(true)
        start(context, scope, recordingJob, transcript, startedAt)
        return Unit
    }

    companion object {
        /** Starts the recorder's job unless one runs; its text so far goes to transcript. */
        @JvmStatic
        fun start(context: Context, scope: bt0, recordingJob: ju2, transcript: ju2, startedAt: z93) {
            if (recordingJob.getValue() != null) return
            transcript.setValue("")
            startedAt.h(System.currentTimeMillis())
            recordingJob.setValue(mj2.y(scope, Dispatchers.Main, null, ScreenJob {
                PhoneRecorder.record(context) { text -> transcript.setValue(text) }
            }, 3))
        }
    }
}
