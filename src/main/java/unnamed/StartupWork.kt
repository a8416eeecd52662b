/*
 * The four blocks AppDependencies launches at start (StartupTask kinds 0 to 3): 0 counts the
 * selected client's reports and ends the loading a selection raised, 1 mirrors the desktop sync queue's pending count, 2 raises the error
 * flag while the desktop link reports a failure, 3 marks the desktop link ready while connected.
 */
package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest

object StartupWork {
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    suspend fun run(deps: AppDependencies, kind: Int) {
        when (kind) {
            0 -> deps.selectedClientFlow.collectLatest { clientId ->
                if (clientId == null) {
                    deps.reportCountFlow.put(0)
                    deps.loadingFlow.put(false)
                } else {
                    deps.reportDao.reportsForClient(clientId as Long).collect {
                        deps.reportCountFlow.put(it.size)
                        deps.loadingFlow.put(false)
                    }
                }
            }
            1 -> deps.reportRepository.pendingCountFlow.collect { deps.pendingCountFlow.put(it) }
            2 -> deps.reportRepository.statusFlow.collect { status ->
                deps.errorFlow.put(status != null && status.message != null && !status.connected && !status.connecting)
            }
            else -> deps.reportRepository.statusFlow.collect { status ->
                deps.readyFlow.put(status?.connected == true)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun LazyState<*>.put(value: Any?) {
        (this as LazyState<Any?>).value = value
    }
}
