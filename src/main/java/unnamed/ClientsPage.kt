/*
 * The clients page (page 1 of MainScreenContent): the clients from the store, narrowed by the
 * search field, with a new client dialog (ConsentSaveCoroutine variant 5). A pressed client opens
 * its detail: rename (ClientRenameTask: a name that another client has is refused with the offer
 * to merge), merge into another client, delete after its confirm dialog, and the client's sessions
 * (a pressed one opens as the session detail) and attachments (one is added from the document
 * picker and named, or deleted after its own confirm). An open dialog takes the page's place, as a
 * modal dialog does. The labels are the first commit's ClientsScreenContent bodies,
 * ComposeActionLambda's for the new client dialog, ComposableLambdaContent's back, cancel and
 * no-sessions texts, and ComposeContentLambda's attachment naming body.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ixvenix.psyclock.R
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClientsPage(private val deps: AppDependencies) {
    // Made at the page's first showing and kept with the page, which the scaffold remembers: a client
    // opened here is still open when the user comes back from one of its sessions.
    private var state: PageState? = null

    /** What the page shows and edits; the lists follow the store. */
    private class PageState(deps: AppDependencies, context: Context) {
        val repository = deps.schemaRegistry as ClientRepository
        val attachmentStore = deps.clientDao
        val scope = CoroutineScope(deps.appScope.context + Job(deps.appScope.context[Job]))
        val query = MutableStateFlow("")
        val search = mutableStateOf("")
        val clients = mutableStateOf<List<Client>>(emptyList())
        val opened = MutableStateFlow<Long?>(null)
        val detail = mutableStateOf<ReportCollection?>(null)
        val attachments = mutableStateOf<List<AttachmentData>>(emptyList())
        // The open dialog, null when none; ConsentSaveCoroutine closes the new client dialog with it.
        val dialog: MutableState = StateFactory.mutableStateOf(null)
        val name = mutableStateOf("")
        // The new client dialog's fields, its saving flag and error, and the created client's id.
        val newName: MutableState = StateFactory.mutableStateOf("")
        val tags: MutableState = StateFactory.mutableStateOf("")
        val notes: MutableState = StateFactory.mutableStateOf("")
        val saving: MutableState = StateFactory.mutableStateOf(false)
        val error: MutableState = StateFactory.mutableStateOf(null)
        val created = gd4()
        // ClientRenameTask's loading state: true while the rename dialog is open.
        val renaming = mutableStateOf(false)
        val attachment = mutableStateOf<AttachmentData?>(null)
        // A picked file waiting for its name, and the name field.
        var picked: AttachmentData? = null
        val attachmentName = StateFactory.mutableStateOf("")

        // The document picker of "Add attachment": the picked file is read, then named.
        val picker = (context as ComponentActivity).activityResultRegistry.register(
            "client_attachment", ActivityResultContracts.OpenDocument(),
        ) { uri: Uri? -> if (uri != null) launch { pick(context, uri) } }

        init {
            (context as ComponentActivity).lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    scope.cancel()
                    picker.unregister()
                }
            })
            scope.launch(Dispatchers.Main) {
                @Suppress("UNCHECKED_CAST")
                repository.searchClients(query).collect { clients.value = it.clients as List<Client> }
            }
            scope.launch(Dispatchers.Main) {
                opened.collectLatest { id ->
                    if (id == null) {
                        detail.value = null
                        return@collectLatest
                    }
                    repository.clientDetail(id).collect {
                        attachments.value = attachmentStore.attachmentsForClient(id)
                        detail.value = it
                    }
                }
            }
        }

        fun launch(job: suspend () -> Unit) {
            scope.launch(Dispatchers.Main) { job() }
        }

        suspend fun pick(context: Context, uri: Uri) {
            val resolver = context.contentResolver
            val bytes = withContext(Dispatchers.IO) { resolver.openInputStream(uri)!!.use { it.readBytes() } }
            picked = AttachmentData("", resolver.getType(uri) ?: "application/octet-stream", bytes)
            attachmentName.setValue(uri.lastPathSegment.orEmpty().substringAfterLast('/'))
            dialog.value = NAME_ATTACHMENT
        }
    }

    fun invoke(composer: Composer) {
        composer.startGroup("ClientsPage")
        val state = this.state ?: PageState(deps, composer.context).also { this.state = it }
        val detail = state.detail.value
        when {
            state.dialog.value != null -> dialog(composer, state, detail)
            state.opened.value != null && detail?.client != null -> detail(composer, state, detail)
            else -> list(composer, state)
        }
        composer.endGroup(false)
    }

    private fun list(composer: Composer, state: PageState) {
        label(composer, 2)
        composer.emitTextField(state.search.value, { text: String ->
            state.search.value = text
            state.query.value = text
        }) { label(composer, 0) }
        button(composer, { open(state, NEW_CLIENT) }) { label(composer, 17) }
        for (client in state.clients.value) {
            button(composer, { state.opened.value = client.id }) { text(composer, client.name) }
        }
    }

    private fun detail(composer: Composer, state: PageState, detail: ReportCollection) {
        val client = detail.client
        button(composer, { state.opened.value = null }) { ComposableLambdaContent(2).invoke(mv3.INSTANCE, composer, 0) }
        text(composer, client.name)
        button(composer, {
            state.name.value = client.name
            state.renaming.value = true
            state.dialog.value = RENAME
        }) { label(composer, 14) }
        button(composer, { state.dialog.value = MERGE }) { label(composer, 20) }
        button(composer, { state.dialog.value = DELETE }) { label(composer, 18) }
        text(composer, StringResources.stringOf(R.string.client_sessions, composer))
        if (detail.sessions.isEmpty()) {
            ComposableLambdaContent(19).invoke(hk0.INSTANCE, composer, 0)
        }
        for (session in detail.sessions) {
            val note = session as SessionNote
            button(composer, { openEntry(composer.context, state, client, note) }) { text(composer, note.title) }
        }
        text(composer, StringResources.stringOf(R.string.client_attachments, composer))
        button(composer, { state.picker.launch(arrayOf("*/*")) }) { label(composer, 12) }
        for (attachment in state.attachments.value) {
            button(composer, {
                state.attachment.value = attachment
                state.dialog.value = DELETE_ATTACHMENT
            }) { text(composer, attachment.name) }
        }
    }

    private fun dialog(composer: Composer, state: PageState, detail: ReportCollection?) {
        val clientId = detail?.client?.id ?: 0L
        when (state.dialog.value) {
            NEW_CLIENT -> {
                // ComposeActionLambda's new client title and its name, tags and notes labels.
                ComposeActionLambda(25).invoke(composer, 0)
                field(composer, state.newName) { ComposeActionLambda(26).invoke(composer, 0) }
                field(composer, state.tags) { ComposeActionLambda(27).invoke(composer, 0) }
                field(composer, state.notes) { ComposeActionLambda(23).invoke(composer, 0) }
                (state.error.value as String?)?.let { text(composer, it) }
                // ConsentSaveCoroutine variant 5 creates the client, then closes the dialog, or
                // keeps it open with its error.
                button(composer, {
                    state.saving.value = true
                    val create = ConsentSaveCoroutine(
                        state.repository, state.newName, state.tags, state.notes, state.saving, state.created,
                        "client", state.dialog, state.error, null,
                    )
                    mj2.y(bt0.of(state.scope), Dispatchers.Main, null, create, 3)
                }) { label(composer, 17) }
            }
            RENAME -> {
                label(composer, 19)
                composer.emitTextField(state.name.value, { text: String -> state.name.value = text }) { label(composer, 6) }
                button(composer, {
                    state.launch {
                        ClientRenameTask(ClientsModel(state.repository), clientId, composer.context, state.name, state.renaming).run()
                        if (!state.renaming.value) {
                            state.dialog.value = null
                        }
                    }
                }) { label(composer, 14) }
            }
            MERGE -> {
                // The opened client's sessions, reports and attachments move to the pressed one,
                // and the emptied client is deleted.
                label(composer, 20)
                for (target in state.clients.value.filter { it.id != clientId }) {
                    button(composer, {
                        state.launch {
                            state.repository.mergeClients(target.id, clientId, System.currentTimeMillis())
                            state.repository.deleteClient(clientId)
                            state.opened.value = target.id
                            state.dialog.value = null
                        }
                    }) { text(composer, target.name) }
                }
            }
            DELETE -> {
                label(composer, 21)
                label(composer, 22)
                button(composer, {
                    state.launch {
                        state.repository.deleteClient(clientId)
                        state.opened.value = null
                        state.dialog.value = null
                    }
                }) { label(composer, 16) }
            }
            NAME_ATTACHMENT -> {
                // ComposeContentLambda case 4: the client's name over the name field.
                label(composer, 4)
                ComposeContentLambda(state.attachmentName, StateFactory.mutableStateOf(detail?.client?.name.orEmpty()), 4)
                    .invoke(composer, 0)
                button(composer, {
                    state.launch {
                        val file = state.picked!!
                        state.attachmentStore.saveAttachment(clientId, (state.attachmentName.getValue() as String).trim(), file.mimeType, file.bytes)
                        state.attachments.value = state.attachmentStore.attachmentsForClient(clientId)
                        state.dialog.value = null
                    }
                }) { label(composer, 12) }
            }
            DELETE_ATTACHMENT -> {
                label(composer, 3)
                text(composer, state.attachment.value?.name.orEmpty())
                button(composer, {
                    state.launch {
                        state.attachmentStore.deleteAttachment(state.attachment.value!!.id)
                        state.attachments.value = state.attachmentStore.attachmentsForClient(clientId)
                        state.dialog.value = null
                    }
                }) { label(composer, 16) }
            }
        }
        button(composer, { state.dialog.value = null }) { ComposableLambdaContent(5).invoke(mv3.INSTANCE, composer, 0) }
    }

    // ConsentSaveCoroutine variant 0: a session note that is stored opens as the session detail, with
    // its client selected.
    private fun openEntry(context: Context, state: PageState, client: ReportSource, note: SessionNote) {
        val entry = ConsentSaveCoroutine(
            deps, EntryKey(note.id, note.id), StateFactory.mutableStateOf(null), StateFactory.mutableStateOf(false),
            StateFactory.mutableStateOf(false), context, bf4 { TimerSettings.defaultRecordingMinutes.value }, client,
            StateFactory.mutableStateOf(true), null,
        )
        mj2.y(bt0.of(state.scope), Dispatchers.Main, null, entry, 3)
    }

    private fun open(state: PageState, dialog: Int) {
        state.newName.value = ""
        state.tags.value = ""
        state.notes.value = ""
        state.error.value = null
        state.dialog.value = dialog
    }

    private fun field(composer: Composer, value: MutableState, label: () -> Unit) {
        composer.emitTextField(value.value as String, { text: String -> value.value = text }) { label() }
    }

    private fun button(composer: Composer, onClick: () -> Unit, content: () -> Unit) {
        composer.emitButton({ onClick() }, true) { content() }
    }

    // One of ClientsScreenContent's labels.
    private fun label(composer: Composer, id: Int) {
        ClientsScreenContent(id).invoke(composer, 0)
    }

    private fun text(composer: Composer, text: String) {
        TextKt.Text(text, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    private companion object {
        const val NEW_CLIENT = 1
        const val RENAME = 2
        const val MERGE = 3
        const val DELETE = 4
        const val DELETE_ATTACHMENT = 5
        const val NAME_ATTACHMENT = 6
    }
}
