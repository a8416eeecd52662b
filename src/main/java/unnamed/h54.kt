/*
 * Pieces of the session screen's dialogs bound to one state: the info dialog's close button (2), the
 * client edit and removal dialogs' cancel buttons (3, 5), which close their dialog, and the client
 * edit dialog's name field (4).
 */
package unnamed

import com.ixvenix.psyclock.R

class h54(@JvmField val state: ju2, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        if (kind == 4) {
            composer.emitTextField(state.getValue() as String, { text: Any? -> state.setValue(text) }) {
                composer.emitText(composer.context.getString(R.string.client_name))
            }
        } else {
            composer.emitButton({ state.setValue(false) }, true) {
                composer.emitText(composer.context.getString(if (kind == 2) R.string.common_close else R.string.common_cancel))
            }
        }
        return Unit
    }
}
