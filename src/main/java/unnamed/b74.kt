// The session screen's microphone effect: once the asked-for microphone permission is granted, the phone recording is switched on.
package unnamed

import android.content.Context

/**
 * This effect does not start the recorder itself. It only switches phoneRecording on, and c74
 * reacts to that flag by starting the recorder job.
 */
class b74(
    @JvmField val micRequested: ju2, @JvmField val micGranted: ju2, @JvmField val phoneRecording: ju2, @JvmField val client: Client?,
    @JvmField val scope: bt0, @JvmField val snackbar: ResultWriter, @JvmField val context: Context, @JvmField val deps: AppDependencies,
    @JvmField val importTitle: ju2, @JvmField val importText: ju2, @JvmField val importDialogShown: ju2, @JvmField val importUri: ju2,
    @JvmField val watchState: bf4, @JvmField val streamRequested: bf4, @JvmField val transcript: ju2, @JvmField val analysisMode: bf4,
    @JvmField val sessionMinutes: y93, @JvmField val startedAt: z93, @JvmField val recordingJob: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        // Both flags are needed: a request that has not been granted yet waits for a later run.
        if (micRequested.getValue() as Boolean && micGranted.getValue() as Boolean) {
            // The request is cleared first, so a later run with the grant still true does not act
            // on it a second time.
            micRequested.setValue(false)
            phoneRecording.setValue(true)
        }
        return Unit
    }
}
