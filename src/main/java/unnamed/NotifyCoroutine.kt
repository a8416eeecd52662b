/*
 * The session screen's timer alert sound: plays the alert chime of the theme the message state
 * holds, repeats times (1 for the alert, 2 for its repeat), through ChimePlayer.
 */
package unnamed

import android.content.Context

class NotifyCoroutine(
    private val context: Context,
    private val message: ju2,
    private val completion: tr0?,
    private val repeats: Int,
) : Function2 {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        ChimePlayer.restartChime(repeats, context, (message.getValue() as String?).orEmpty())
        return yy4.a
    }
}
