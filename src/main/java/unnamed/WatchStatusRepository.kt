/*
 * Keeps one shared watch status that observers read through cachedStatus or statusFlow.
 * refreshStatus runs under a mutex so refreshes never overlap. It publishes an interim copy,
 * fetches device status, and then stores either the sorted result or a failure copy of the old
 * status.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

object WatchStatusRepository {
    @JvmField
    @Volatile
    var started: Boolean = false

    @JvmField
    @Volatile
    var isPending: Boolean = false

    @JvmField
    @Volatile
    var appContext: Context? = null

    @JvmField
    val scope: CoroutineScopeHolder =
        CoroutineScopeFactory.createScope(ContextUtils.plus(JobFactory.newJob(), DispatcherProvider.background))

    @JvmField
    val refreshMutex: SuspendLockImpl = SuspendLockImpl()

    @JvmField
    val cachedStatus: LazyState<WatchStatus> = FlowFactory.create(WatchStatus(63, 0L))

    @JvmField
    val statusFlow: LazyState<WatchStatus> = cachedStatus

    @JvmStatic
    suspend fun fetchWatchStatus(context: Context?): WatchStatus {
        return this.refreshStatus(context, false)
    }

    suspend fun refreshStatus(context: Context?, forceRefresh: Boolean): WatchStatus {
        // Without a context or application context, the cached status is returned with no lock and
        // no fetch.
        if (context == null) {
            return this.cachedStatus.value
        }
        val appContext = context.applicationContext ?: return this.cachedStatus.value
        // The lock is taken outside try, and finally releases it on every return or exception.
        this.refreshMutex.lock()

        try {
            // When the network holder is disabled, a status stamped with the current time is
            // cached and returned without fetching.
            if (!NetworkHolder.instance.value.isEnabled()) {
                val disabled = WatchStatus(4, System.currentTimeMillis())
                this.cachedStatus.updateState(null, disabled)
                return disabled
            }

            var phoneId: WatchStatus = this.cachedStatus.value
            // A non-forced refresh first publishes a copy of the current status before fetching.
            if (!forceRefresh) {
                this.cachedStatus.updateState(null, WatchStatus.copyOf(phoneId, true, 0L, null, 28))
            }

            // A throwing fetch becomes a copy of the old status carrying the failure message, or a
            // fixed key when the message is null; the caller's own cancellation is rethrown. The
            // fetch blocks, so it runs off the caller's thread.
            val fetched = runCatching { withContext(DispatcherProvider.background) { PendingFetcher.fetch(appContext, 10000L) } }
            val failure = fetched.exceptionOrNull()
            if (failure is CancellationException) {
                currentCoroutineContext().ensureActive()
            }
            if (failure == null) {
                val res: DeviceStatus = fetched.getOrThrow()
                val sortedItems = ListUtils.sortWith(EntryComparator(6), res.items)
                phoneId = WatchStatus(false, true, res.key, sortedItems, System.currentTimeMillis(), null)
            } else {
                val message = failure.message ?: "watch_pending_refresh_failed"
                phoneId = WatchStatus.copyOf(phoneId, false, System.currentTimeMillis(), message, 12)
            }

            this.cachedStatus.updateState(null, phoneId)
            return phoneId
        } finally {
            this.refreshMutex.unlock(null)
        }
    }

    // fetchWatchStatus for callers that hand in their continuation.
    @JvmStatic
    fun load(context: Context?, continuation: tr0): Any? {
        val block: suspend () -> WatchStatus = { fetchWatchStatus(context) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
