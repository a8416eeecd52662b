/*
 * The session analysis CaseDispatchAction case 2 runs as a report generation task: notes are written
 * from the session's transcript and added to its session note; the analysed session's id is cleared
 * when it ends.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.mobile.data.db.MobileDb
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class TranscriptFlow(
    private val timer: Timer,
    private val session: SessionNote,
    private val context: Context,
    private val transcript: String,
    private val activeId: ju2,
    completion: tr0?,
) : on1 {
    override fun invoke(scope: Any?, completion: Any?): Any? =
        (suspend { analyse() }).startCoroutineUninterceptedOrReturn(completion as Continuation<Any?>)

    private suspend fun analyse() {
        try {
            val notes = BackupRestorer.KIND_2.buildNotes(context, transcript, null, null, null, emptyList(), session.title)
            val analysis = notes.report?.takeIf { it.isNotBlank() } ?: notes.summary
            MobileDb.Companion.getInstance(context).sessionNoteDao().updateTitleAndBody(session.id, session.title, session.transcript + "\n\n" + analysis)
        } finally {
            activeId.setValue(null)
        }
    }
}
