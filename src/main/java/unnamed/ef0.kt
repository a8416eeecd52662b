// The session screen's start effect: whether notifications are allowed is read again from the system.
package unnamed

import android.content.Context

class ef0(
    @JvmField val context: Context, @JvmField val micRequested: ju2, @JvmField val notificationsAllowed: ju2, completion: tr0?,
    @JvmField val kind: Int,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        notificationsAllowed.setValue(ue0.allowed(context))
        return Unit
    }
}
