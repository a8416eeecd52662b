/*
 * The clients from the database, as the desktop sync and the screens read them: the list with
 * counts, a search over it, one client's detail with its session notes; creating, renaming,
 * merging and deleting clients.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

// context and sessionNotes are given where the store also saves transcripts into session notes
// and shows its toasts (TranscriptSaveTask).
class ClientRepository @JvmOverloads constructor(
    private val clientDao: ClientDao,
    private val appContext: Context? = null,
    private val sessionNotes: SessionNoteRepository? = null,
) : SessionRepository {
    val context: Context
        get() = checkNotNull(appContext) { "ClientRepository was built without a context" }

    val sessions: SessionNoteRepository
        get() = checkNotNull(sessionNotes) { "ClientRepository was built without session notes" }

    override fun clients(): Flow<List<ClientRecord>> = clientDao.observeClients()

    fun observeClients(): Flow<List<Client>> = clientDao.observeClientSummaries()

    // The list filtered by each query that arrives (SuspendBlock mode 1), as FilteredTemplates.
    fun searchClients(query: Flow<String>): Flow<FilteredTemplates> =
        combine(observeClients(), query) { clients, text -> runBlock(SuspendBlock(3, null, 1), clients, text) }

    // The client (null once deleted) with its session notes, newest first (SuspendBlock mode 0).
    fun clientDetail(clientId: Long): Flow<ReportCollection> =
        combine(clientDao.observeById(clientId), clientDao.observeSessionNotes(clientId)) { client, notes ->
            runBlock(SuspendBlock(3, null, 0), client, notes)
        }

    // Starts a two-argument suspend block on this coroutine's continuation.
    @Suppress("UNCHECKED_CAST")
    private suspend fun <R> runBlock(block: pn1, first: Any?, second: Any?): R =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            block.a(first, second, tr0.of(continuation as Continuation<Any?>))
        }

    // The screens reach the rename through clientStore.
    val clientStore: ClientRepository
        get() = this

    /** The outcomes of renameClient. */
    sealed interface RenameResult {
        object InvalidName : RenameResult

        object MissingClient : RenameResult

        /** Another client already has the name; clientId is that client's. */
        data class Duplicate(val clientId: Long) : RenameResult

        data class Success(val clientId: Long, val displayName: String) : RenameResult
    }

    // Names are compared trimmed and regardless of case.
    suspend fun renameClient(clientId: Long, name: String?): RenameResult {
        val displayName = name?.trim().orEmpty()
        if (displayName.isEmpty()) {
            return RenameResult.InvalidName
        }
        if (clientDao.findById(clientId) == null) {
            return RenameResult.MissingClient
        }
        val other = clientDao.findIdByName(displayName, clientId)
        if (other != null) {
            return RenameResult.Duplicate(other)
        }
        clientDao.updateName(clientId, displayName, System.currentTimeMillis())
        return RenameResult.Success(clientId, displayName)
    }

    // renameClient's outcome in the form ClientRenameTask reads: a duplicate carries the id of the
    // client that has the name, success the client as stored.
    suspend fun rename(clientId: Long, name: String?): ClientResult =
        when (val result = renameClient(clientId, name)) {
            RenameResult.InvalidName -> InvalidNameResult
            RenameResult.MissingClient -> MissingClientResult
            is RenameResult.Duplicate -> RenamedClientId(result.clientId)
            is RenameResult.Success -> SuccessResult(clientDao.findById(clientId))
        }

    // The new client's id, or a failure when the name is blank or the insert fails.
    @JvmName("createClient")
    suspend fun createClient(name: String?, tags: String?, notes: String?): Result<Long> {
        val displayName = name?.trim().orEmpty()
        if (displayName.isEmpty()) {
            return Result.failure(IllegalArgumentException("client name is blank"))
        }
        val now = System.currentTimeMillis()
        return runCatching {
            clientDao.insert(displayName, tags?.trim().orEmpty(), notes?.trim().orEmpty(), now, now)
        }
    }

    // Moves sourceId's sessions, reports, attachments and consents to targetId; the caller then
    // deletes the emptied source client.
    suspend fun mergeClients(targetId: Long, sourceId: Long, nowUtcMs: Long) {
        clientDao.mergeInto(targetId, sourceId, nowUtcMs)
    }

    // The client's session notes, reports, attachments and consents go with it (ON DELETE CASCADE).
    suspend fun deleteClient(clientId: Long) {
        clientDao.deleteById(clientId)
    }
}
