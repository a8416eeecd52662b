// The session screen's takeover effect: a takeover that is switching moves the recording to the phone once the watch no longer records.
package unnamed

import android.content.Context

class z64(
    @JvmField val watchActive: Boolean, @JvmField val snackbar: ResultWriter, @JvmField val context: Context, @JvmField val phoneRecording: ju2,
    @JvmField val switching: ju2, @JvmField val client: Client?, @JvmField val recordingJob: ju2, @JvmField val endSoundEnabled: bf4,
    @JvmField val endSound: bf4, @JvmField val transcript: ju2, @JvmField val startedAt: z93, @JvmField val sessionMinutes: y93,
    @JvmField val deps: AppDependencies, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        if (switching.getValue() as Boolean && !watchActive) {
            switching.setValue(false)
            phoneRecording.setValue(true)
        }
        return Unit
    }
}
