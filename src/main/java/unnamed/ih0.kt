/*
 * Buttons of the session screen's dialogs, by what they are built from: the imported text dialog's
 * save (the edited text becomes a session of the selected client, titled by the import; with no stored
 * client selected it asks for one and the dialog stays) and discard
 * (the dialog closes and the pending import is forgotten), and the client edit dialog's save (the
 * selected client is renamed; a refused name shows its toast and keeps the dialog open).
 */
package unnamed

import android.content.Context
import android.widget.Toast
import com.ixvenix.psyclock.R
import kotlinx.coroutines.Dispatchers
import java.util.UUID

class ih0 private constructor(private val kind: Int, private val values: Array<Any?>) : (Any?, Any?) -> Any? {
    constructor(scope: bt0, title: ju2, text: ju2, deps: AppDependencies, dialogShown: ju2, uri: ju2, client: Client?) :
        this(0, arrayOf(scope, title, text, deps, dialogShown, uri, client))

    constructor(scope: bt0, dialogShown: ju2, title: ju2, uri: ju2, snackbar: ResultWriter, context: Context) :
        this(1, arrayOf(scope, dialogShown, title, uri, snackbar, context))

    constructor(deps: AppDependencies, client: Client?, scope: bt0, name: ju2, dialogShown: ju2, context: Context) :
        this(2, arrayOf(deps, client, scope, name, dialogShown, context))

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val label = if (kind == 1) R.string.common_cancel else R.string.common_save
        composer.emitButton({ click() }, true) { composer.emitText(composer.context.getString(label)) }
        return Unit
    }

    private fun click() {
        when (kind) {
            0 -> {
                val deps = values[3] as AppDependencies
                val title = values[1] as ju2
                val text = (values[2] as ju2).getValue() as String
                val clientId = (values[6] as Client?)?.id
                    ?: return SecurePreferencesOpener.show(deps.context, R.string.session_client_required, deps.context, 1)
                (values[4] as ju2).setValue(false)
                (values[5] as ju2).setValue(null)
                if (text.isNotBlank()) {
                    val now = System.currentTimeMillis()
                    val name = (title.getValue() as String).ifBlank { WatchSessionManager.titleFor(deps.context, now, now) }
                    launch(values[0] as bt0) { deps.saveTranscript(deps.context, UUID.randomUUID().toString(), text, name, clientId, now) }
                }
            }
            1 -> {
                (values[1] as ju2).setValue(false)
                (values[2] as ju2).setValue("")
                (values[3] as ju2).setValue(null)
            }
            else -> {
                val deps = values[0] as AppDependencies
                val client = values[1] as Client? ?: return
                val context = values[5] as Context
                launch(values[2] as bt0) {
                    val result = (deps.schemaRegistry as ClientRepository).renameClient(client.id, (values[3] as ju2).getValue() as String)
                    if (result is ClientRepository.RenameResult.Success) {
                        (values[4] as ju2).setValue(false)
                    } else {
                        Toast.makeText(context, context.getString(R.string.client_rename_invalid_name), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun launch(scope: bt0, block: suspend () -> Any?) {
        mj2.y(scope, Dispatchers.Main, null, ScreenJob(block), 3)
    }
}
