/*
 * The initial value of the session screen's "notifications allowed" state: before Android 13 they
 * need no permission, from 13 on the POST_NOTIFICATIONS grant decides.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class ue0(@JvmField val context: Context, @JvmField val kind: Int) : ym1 {
    override fun invoke(): Any = ov3.p(allowed(context))

    companion object {
        @JvmStatic
        fun allowed(context: Context): Boolean = Build.VERSION.SDK_INT < 33 ||
            context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }
}
