// Tells the watch of a started or stopped timer: the timer state goes to the watch (WatchSync.sendTimerState).
package unnamed

import android.content.Context

class ud0(@JvmField val minutes: Int, completion: tr0?, @JvmField val context: Context) : ScreenEffect() {
    override suspend fun run(): Any? {
        WatchSync.sendTimerState(context, TimerStore.stateFlow.value as TimerState, false)
        return Unit
    }
}
