/*
 * Finishes the phone's timer session: the running session's timer is reset, so the session ends
 * and the watch is told the new state.
 */
package unnamed

import android.content.Context

class SessionService(@JvmField val context: Context) {
    companion object {
        @JvmStatic
        fun finishSession(service: SessionService, sessionId: Long, continuation: tr0): Any? {
            TimerStore.reset(service.context)
            return yy4.a
        }
    }
}
