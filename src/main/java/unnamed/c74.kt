// The session screen's recording effect: while the phone recording is switched on, its recorder job runs (o74.start).
package unnamed

import android.content.Context

class c74(
    @JvmField val phoneRecording: ju2, @JvmField val sessionMinutes: y93, @JvmField val scope: bt0, @JvmField val context: Context,
    @JvmField val client: Client?, @JvmField val snackbar: ResultWriter, @JvmField val recordingJob: ju2, @JvmField val endSoundEnabled: bf4,
    @JvmField val endSound: bf4, @JvmField val transcript: ju2, @JvmField val startedAt: z93, @JvmField val deps: AppDependencies,
    completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        if (phoneRecording.getValue() as Boolean) {
            o74.start(context, scope, recordingJob, transcript, startedAt)
        }
        return Unit
    }
}
