// Files a finished recording's transcript as a new session note of the client (SessionUiUtils.createSession, on the IO dispatcher).
package unnamed

import android.content.Context
import java.util.UUID

class s04(
    @JvmField val deps: AppDependencies, @JvmField val context: Context, @JvmField val label: String, @JvmField val text: String,
    @JvmField val title: String, @JvmField val clientId: Long, @JvmField val endedAt: Long, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        deps.saveTranscript(context, UUID.randomUUID().toString(), text, title, clientId, endedAt)
        return Unit
    }
}
