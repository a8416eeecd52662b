/*
 * Maps a kind index to a string resource and shows that text through the result writer. Indexes 6
 * and 7 share one message, and any other index outside 0 to 9 falls through to the streaming-stop
 * failure message. The home page launches it as a coroutine body (e74).
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class NotificationSender(
    private val consentNotifier: ResultWriter,
    private val context: Context,
    private val kindIndex: Int
) : on1 {
    // The form the home page launches: a coroutine body that sends the message.
    constructor(consentNotifier: ResultWriter, context: Context, completion: tr0?, kindIndex: Int) :
        this(consentNotifier, context, kindIndex)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { send() }).startCoroutineUninterceptedOrReturn(completion as tr0)

    suspend fun send(): Any? {
        val resId = when(kindIndex) {
            0 -> R.string.ai_consent_required_error
            1 -> R.string.ai_consent_print_failed
            2 -> R.string.ocr_text_ready_for_review
            3 -> R.string.ocr_saved_as_session
            4 -> R.string.common_saved
            5 -> R.string.session_media_import_error_no_client
            6,
            7 -> R.string.session_notification_required_message
            8 -> R.string.session_client_required
            9 -> R.string.watch_streaming_stop_sent
            else -> R.string.watch_streaming_stop_failed
        }
        val result = consentNotifier.showMessage(context.getString(resId))
        // Only the saved-session and saved messages hand back the writer's result
        return if (kindIndex == 3 || kindIndex == 4) result else Unit
    }
}
