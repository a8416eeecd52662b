/*
 * Two effects of the session screen. The watch effect remembers the selected client while a watch
 * stream is requested or live, so the stream's session goes to that client. The timer reset effect
 * runs for each new timer (start, end time or stop): the pre-alert and end alert count as not given,
 * their alert times and text are cleared and the countdown's last second is the current one.
 */
package unnamed

import android.content.Context

class oh private constructor(private val watch: Boolean, private val values: Array<Any?>) : ScreenEffect() {
    constructor(streamRequested: bf4, watchState: bf4, clients: bf4, selectedClientId: bf4, watchClient: ju2, context: Context, completion: tr0?) :
        this(true, arrayOf(streamRequested, watchState, clients, selectedClientId, watchClient, context))

    constructor(secondsLeft: Int, warningShown: ju2, finishShown: ju2, warningAlertAt: z93, finishAlertAt: z93, alertText: ju2,
        lastSeconds: y93, completion: tr0?) :
        this(false, arrayOf(secondsLeft, warningShown, finishShown, warningAlertAt, finishAlertAt, alertText, lastSeconds))

    override suspend fun run(): Any? {
        if (watch) {
            val live = (values[0] as bf4).getValue() as Boolean || ((values[1] as bf4).getValue() as WatchState).isLive
            val selected = (values[3] as bf4).getValue() as Long?
            if (live && selected != null) {
                (values[4] as ju2).setValue(selected)
            }
        } else {
            (values[1] as ju2).setValue(false)
            (values[2] as ju2).setValue(false)
            (values[3] as z93).h(0L)
            (values[4] as z93).h(0L)
            (values[5] as ju2).setValue("")
            (values[6] as y93).h(values[0] as Int)
        }
        return Unit
    }
}
