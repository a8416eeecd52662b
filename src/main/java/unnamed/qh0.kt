// The document import that waits for the client's consent: once given, the text is filed as a session and the saved message shows.
package unnamed

import android.content.Context

class qh0(
    @JvmField val scope: bt0, @JvmField val clientId: Long, @JvmField val context: Context, @JvmField val sourceLabel: String,
    @JvmField val snackbar: ResultWriter, @JvmField val text: String, @JvmField val durationState: bf4, @JvmField val deps: AppDependencies,
    @JvmField val launcher: oj2, @JvmField val importResult: ju2,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        SessionUiUtils.saveTextSession(durationState, context, deps, text, clientId, sourceLabel)
        mj2.y(scope, null, null, NotificationSender(snackbar, context, null, 3), 3)
        return Unit
    }
}
