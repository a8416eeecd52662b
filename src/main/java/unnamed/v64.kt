/*
 * The session takeover dialog's buttons: confirm (0) closes it with the result true and marks the
 * takeover as switching, so the takeover effect (z64) moves the recording to the phone; dismiss (1)
 * closes it with the result false.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R

class v64(
    @JvmField val which: Int, @JvmField val deps: AppDependencies, @JvmField val client: Client?, @JvmField val scope: bt0,
    @JvmField val dialogShown: ju2, @JvmField val switching: ju2, @JvmField val endSoundEnabled: Any?, @JvmField val endSound: Any?,
    @JvmField val result: ju2, @JvmField val phoneRecording: ju2, @JvmField val recordingJob: ju2, @JvmField val transcript: ju2,
    @JvmField val sessionMinutes: y93, @JvmField val startedAt: z93, @JvmField val snackbar: ResultWriter, @JvmField val context: Context,
) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val confirm = which == 0
        composer.emitButton({
            dialogShown.setValue(false)
            result.setValue(confirm)
            if (confirm) switching.setValue(true)
        }, true) { composer.emitText(context.getString(if (confirm) R.string.common_ok else R.string.common_cancel)) }
        return Unit
    }
}
