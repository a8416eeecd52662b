// The session screen's info dialog confirm button: OK closes it.
package unnamed

import android.content.Context
import com.ixvenix.psyclock.R

class se0(@JvmField val context: Context, @JvmField val dialogShown: ju2, @JvmField val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        composer.emitButton({ dialogShown.setValue(false) }, true) { composer.emitText(context.getString(R.string.common_ok)) }
        return Unit
    }
}
