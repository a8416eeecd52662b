// The session screen's client dialog cancel button: closes the dialog.
package unnamed

import com.ixvenix.psyclock.R

class re0(@JvmField val dialogShown: ju2, @JvmField val clients: Any?, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        composer.emitButton({ dialogShown.setValue(false) }, true) {
            composer.emitText(composer.context.getString(R.string.common_cancel))
        }
        return Unit
    }
}
