/*
 * Contents of the session screen's dialogs: the imported text dialog's editable text, and the new
 * client dialog's name field (a text field value, which the dialog's focus effect clears when it
 * opens) with the message of a refused name.
 */
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R

class wv private constructor(private val kind: Int, private val values: Array<Any?>) : (Any?, Any?) -> Any? {
    constructor(context: Context, scope: bt0, text: ju2, snackbar: ResultWriter) : this(0, arrayOf(context, scope, text, snackbar))

    constructor(focusRequester: Any, query: ju2, clients: Any, error: ju2, kind: Int) : this(kind, arrayOf(focusRequester, query, clients, error))

    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (kind == 0) {
            val text = values[2] as ju2
            composer.emitTextField(text.getValue() as String, { value: Any? -> text.setValue(value) }, null)
        } else {
            val query = values[1] as ju2
            composer.emitTextField((query.getValue() as TextValue).text, { value: Any? ->
                val typed = value as String
                if (typed != (query.getValue() as TextValue).text) {
                    query.setValue(TextValue(typed, Ranges.of(typed.length, typed.length), 4))
                }
            }) { composer.emitText(composer.context.getString(R.string.client_name)) }
            ((values[3] as ju2).getValue() as String?)?.let { composer.emitText(it) }
        }
        return Unit
    }
}
