// Stands in for kotlinx.coroutines.Job under an obfuscated name: holds the real job; join hands on to it.
package unnamed

import kotlinx.coroutines.Job

class d32(@JvmField val job: Job) {
    suspend fun join() = job.join()
}
