/*
 * Contents of the session screen's dialogs: the imported text dialog's editable text, and the client
 * dialog's name field (a text field value, which the dialog's focus effect clears when it opens), the
 * stored clients whose name holds what is typed (pressing one picks it).
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R

class wv private constructor(private val kind: Int, private val values: Array<Any?>) : (Any?, Any?) -> Any? {
    constructor(context: Context, scope: bt0, text: ju2, snackbar: ResultWriter) : this(0, arrayOf(context, scope, text, snackbar))

    constructor(focusRequester: Any, query: ju2, clients: Any, selection: ju2, kind: Int) : this(kind, arrayOf(focusRequester, query, clients, selection))

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (kind == 0) {
            val text = values[2] as ju2
            composer.emitTextField(text.getValue() as String, { value: Any? -> text.setValue(value) }, null)
            return Unit
        }
        val query = values[1] as ju2
        val typed = (query.getValue() as TextValue).text
        composer.emitTextField(typed, { value: Any? ->
            val text = value as String
            if (text != (query.getValue() as TextValue).text) {
                query.setValue(TextValue(text, Ranges.of(text.length, text.length), 4))
            }
        }) { composer.emitText(composer.context.getString(R.string.client_name)) }
        val selection = values[3] as ju2
        @Suppress("UNCHECKED_CAST")
        for (client in (values[2] as bf4).getValue() as List<Client>) {
            if (client.name.contains(typed.trim(), ignoreCase = true)) {
                composer.emitButton({ selection.setValue(client.id) }, client.id != selection.getValue()) { composer.emitText(client.name) }
            }
        }
        return Unit
    }
}
