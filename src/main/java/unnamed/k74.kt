/*
 * The confirmed pending action (SessionUiUtils.runPendingAction): a phone recording that runs is
 * finished first (saved when asked, its audio discarded as set), then the action runs and the
 * screen is no longer busy.
 */
package unnamed

import android.content.Context

class k74(
    @JvmField val save: Boolean, @JvmField val action: ym1, @JvmField val snackbar: ResultWriter, @JvmField val context: Context,
    @JvmField val recordingActive: ju2, @JvmField val client: Client?, @JvmField val recordingJob: ju2, @JvmField val deleteAudio: ju2,
    @JvmField val audioPath: ju2, @JvmField val transcript: ju2, @JvmField val startedAt: z93, @JvmField val sessionMinutes: y93,
    @JvmField val deps: AppDependencies, @JvmField val busy: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        try {
            PhoneRecorder.stop()
            SessionUiUtils.finishRecording(
                context, client, snackbar, recordingActive, recordingJob, deleteAudio, audioPath, transcript, startedAt,
                sessionMinutes, deps, save, true, true, true,
            )
            action.invoke()
        } finally {
            busy.setValue(false)
        }
        return Unit
    }
}
