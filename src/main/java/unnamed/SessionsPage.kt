/*
 * The sessions page (page 2 of MainScreenContent; the first commit has no such page): the stored
 * sessions of SessionStore2, newest first, each with its title and date. A tap hands the session's
 * id to onOpen, which opens it (NoteUtils.SessionScreen).
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SessionsPage(private val context: Context, private val onOpen: Consumer2) {
    fun invoke(composer: Composer) {
        if (composer.rememberedValue() == ComposerHelpers.a) {
            composer.updateRememberedValue(true)
            HistoryStore.refresh(context)
        }
        @Suppress("UNCHECKED_CAST")
        val sessions = StateCollector.collectAsState(HistoryStore.entries, composer) as List<TranscriptEntry>
        composer.emitText(context.getString(R.string.sessions_title))
        if (sessions.isEmpty()) composer.emitText(context.getString(R.string.sessions_empty))
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        for (session in sessions.sortedByDescending { it.createdAtMs }) {
            composer.emitButton({ onOpen.invoke(session.id) }, true) {
                composer.emitText(session.title)
                composer.emitText(format.format(Date(session.createdAtMs)))
            }
        }
    }
}
