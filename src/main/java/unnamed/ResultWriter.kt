/*
 * Serialises requests so only one is pending at a time. runLocked holds the mutex, publishes a
 * PendingTask carrying its continuation in Compose state, and suspends until other code resumes
 * that continuation. The slot is cleared and the mutex released even on cancellation or failure.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.suspendCancellableCoroutine

open class ResultWriter {
    val mutex = Mutex()
    val currentTask = mutableStateOf<PendingTask?>(null)

    companion object {
        @JvmStatic
        suspend fun runForKey(writer: ResultWriter, key: String): TaskResultKey? {
            return writer.runLocked(TaskRequest(key, 1))
        }
    }

    // Shows message as the current task until it is dismissed.
    suspend fun showMessage(message: String): TaskResultKey? = runLocked(TaskRequest(message, 1))

    suspend fun runLocked(task: TaskRequest): TaskResultKey? {
        // Later callers suspend here until the current task's continuation is resumed and both
        // finally blocks have run.
        mutex.lock()
        try {
            try {
                val result = suspendCancellableCoroutine<TaskResultKey?> { cont ->
                    currentTask.value = PendingTask(task, cont)
                }
                return result
            } finally {
                currentTask.value = null
            }
        } finally {
            mutex.unlock()
        }
    }
}
