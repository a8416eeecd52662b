// The session screen's recording effect: when the phone or the watch starts or stops recording, the watch gets the timer state with it.
package unnamed

class y64(@JvmField val deps: AppDependencies, @JvmField val phoneActive: Boolean, @JvmField val watchActive: Boolean, completion: tr0?) :
    ScreenEffect() {
    override suspend fun run(): Any? {
        WatchSync.sendTimerState(deps.context, TimerStore.stateFlow.value as TimerState, watchActive)
        return Unit
    }
}
