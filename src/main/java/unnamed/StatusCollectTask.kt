/*
 * Start-up block of the phone's main screen: refreshes the watch status once, then hands every
 * status the repository publishes to the callback.
 */
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class StatusCollectTask(private val callback: Consumer2, completion: Continuation?) : Function2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        suspend { run() }.startCoroutineUninterceptedOrReturn(completion as kotlin.coroutines.Continuation<Any?>)

    private suspend fun run() {
        WatchStatusRepository.fetchWatchStatus(WatchStatusRepository.appContext)
        WatchStatusRepository.statusFlow.collect { callback.invoke(it) }
    }
}
