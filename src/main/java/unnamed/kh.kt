/*
 * Two handlers of the session screen. Kind 6 takes the notification permission's answer: it is
 * kept, and a refusal shows the message that notifications are needed. Kind 7 is the screen's
 * disposable effect: when the screen goes, a phone recording it runs is switched off and stopped.
 */
package unnamed

import android.content.Context

class kh private constructor(private val kind: Int, private val values: Array<Any?>) : an1 {
    constructor(scope: bt0, notificationsAllowed: ju2, snackbar: ResultWriter, context: Context, kind: Int) :
        this(kind, arrayOf(scope, notificationsAllowed, snackbar, context))

    constructor(deps: AppDependencies, phoneRecording: ju2, startedAt: z93, recordingJob: ju2, kind: Int) :
        this(kind, arrayOf(deps, phoneRecording, startedAt, recordingJob))

    override fun invoke(value: Any?): Any? {
        if (kind == 6) {
            val granted = value as Boolean
            (values[1] as ju2).setValue(granted)
            if (!granted) {
                mj2.y(values[0] as bt0, null, null, NotificationSender(values[2] as ResultWriter, values[3] as Context, null, 7), 3)
            }
            return Unit
        }
        return ym1 {
            (values[1] as ju2).setValue(false)
            PhoneRecorder.stop()
            Unit
        }
    }
}
