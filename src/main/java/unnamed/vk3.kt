/*
 * Confirm buttons of the session screen's client dialogs. The client dialog's "add" creates a client
 * named as typed (ConsentSaveCoroutine variant 5 over ClientRepository.createClient) and selects it;
 * with nothing typed it selects the picked client; with neither, the empty name goes to the store,
 * which refuses it, and its message shows. The dialog closes once a client is selected. The removal
 * dialog's delete removes the selected client, selects the first other client (none when it was the
 * last) and closes the dialog.
 */
package unnamed

import android.widget.Toast
import com.ixvenix.psyclock.R
import kotlinx.coroutines.Dispatchers

class vk3 private constructor(private val remove: Boolean, private val values: Array<Any?>) : (Any?, Any?) -> Any? {
    constructor(scope: bt0, query: ju2, deps: AppDependencies, selection: ju2, dialogShown: ju2) :
        this(false, arrayOf(scope, query, deps, selection, dialogShown))

    constructor(client: Client?, scope: bt0, deps: AppDependencies, clients: bf4, dialogShown: ju2) :
        this(true, arrayOf(client, scope, deps, clients, dialogShown))

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val label = if (remove) R.string.client_delete_confirm else R.string.common_add
        composer.emitButton({ if (remove) remove() else add() }, true) { composer.emitText(composer.context.getString(label)) }
        return Unit
    }

    private fun add() {
        val scope = values[0] as bt0
        val deps = values[2] as AppDependencies
        val dialogShown = values[4] as ju2
        val name = ((values[1] as ju2).getValue() as TextValue).text
        val picked = (values[3] as ju2).getValue() as Long?
        if (name.isBlank() && picked != null) {
            deps.setSelectedClientId(picked)
            dialogShown.setValue(false)
            return
        }
        val created = gd4()
        val error = ov3.p(null)
        val save = ConsentSaveCoroutine(
            deps.schemaRegistry as ClientRepository, ov3.p(name), ov3.p(""), ov3.p(""), ov3.p(true), created, "client",
            ov3.p(true), error, null,
        )
        mj2.y(scope, Dispatchers.Main, null, ScreenJob {
            mj2.y(scope, Dispatchers.Main, null, save, 3).join()
            val id = created.get("client") as Long?
            if (id != null) {
                deps.setSelectedClientId(id)
                dialogShown.setValue(false)
            } else {
                Toast.makeText(deps.context, error.getValue() as String, Toast.LENGTH_LONG).show()
            }
        }, 3)
    }

    private fun remove() {
        val client = values[0] as Client? ?: return
        val deps = values[2] as AppDependencies
        @Suppress("UNCHECKED_CAST")
        val others = ((values[3] as bf4).getValue() as List<Client>).filter { it.id != client.id }
        (values[4] as ju2).setValue(false)
        mj2.y(values[1] as bt0, Dispatchers.Main, null, ScreenJob {
            (deps.schemaRegistry as ClientRepository).deleteClient(client.id)
            deps.setSelectedClientId(others.firstOrNull()?.id ?: 0L)
        }, 3)
    }
}
