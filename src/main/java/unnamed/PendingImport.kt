/*
 * One offline import the phone asked the watch for (SessionTransferJob.importSessionsOffline): the
 * recordings the watch said it sends (its import_response), the outcome of each once the watch
 * import finalizer has filed it, and the progress (filed, total) handed to onProgress. await
 * returns the storage ids of the recordings imported, once each one the watch sends has its outcome.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred

class PendingImport(val requestId: String, private val onProgress: (Int, Int) -> kotlin.Unit) {
    private val expected = LinkedHashSet<String>()
    private val outcomes = LinkedHashMap<String, Boolean>()
    private var announced = false
    private val done = CompletableDeferred<List<String>>()

    @Synchronized
    fun expect(storageIds: List<String>) {
        expected += storageIds
        announced = true
        update()
    }

    fun holds(storageId: String): Boolean = synchronized(this) { storageId in expected }

    @Synchronized
    fun report(storageId: String, imported: Boolean) {
        outcomes[storageId] = imported
        update()
    }

    private fun update() {
        onProgress(outcomes.size, expected.size)
        if (announced && outcomes.keys.containsAll(expected)) {
            done.complete(expected.filter { outcomes[it] == true })
        }
    }

    suspend fun await(): List<String> = done.await()
}
