/*
 * Progress of the session analyses running at once: the stage text, when the first of them
 * started, when the state last changed and how many are running.
 */
package unnamed

data class ProgressState(
    val stage: String = "",
    val startedAt: Long = 0L,
    val updatedAt: Long = 0L,
    val runningCount: Int = 0
) {
    companion object {
        /** A copy with a new running count and time; a null stage keeps the earlier stage. */
        @JvmStatic
        fun copyWith(state: ProgressState, runningCount: Int, updatedAt: Long, stage: String?, defaults: Int): ProgressState =
            state.copy(stage = stage ?: state.stage, updatedAt = updatedAt, runningCount = runningCount)
    }
}
