// The session screen's watch effect: the phone's ongoing notification follows the timer and a live watch recording.
package unnamed

import android.content.Context

class a74(
    @JvmField val watchAlertsActive: Boolean, @JvmField val context: Context, @JvmField val watchState: bf4,
    @JvmField val phoneRecording: ju2, completion: tr0?,
) : ScreenEffect() {
    override suspend fun run(): Any? {
        WatchNotifier.update(context, TimerStore.stateFlow.value as TimerState, (watchState.getValue() as WatchState).isStreaming())
        return Unit
    }
}
