// Files an imported text as a new session note of the client, titled by its source (SessionUiUtils.saveTextSession, on the IO dispatcher).
package unnamed

import android.content.Context
import java.util.UUID

class lf0(
    @JvmField val context: Context, @JvmField val label: String, @JvmField val text: String, @JvmField val sourceLabel: String,
    @JvmField val deps: AppDependencies, @JvmField val clientId: Long, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        deps.saveTranscript(context, UUID.randomUUID().toString(), text, sourceLabel, clientId, System.currentTimeMillis())
        return Unit
    }
}
