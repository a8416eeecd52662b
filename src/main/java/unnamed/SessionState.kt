/*
 * What the phone shows of the live watch recording: whether one is active, how many run, which is
 * shown, when it started, its status and label, its transcript length and when that last grew.
 */
package unnamed

import java.util.UUID

data class SessionState(
    val active: Boolean = false,
    val watchCount: Int = 0,
    val watchId: UUID? = null,
    val startedAtMillis: Long = 0L,
    val status: String? = null,
    val label: String? = null,
    val transcriptLength: Int = 0,
    val lastUpdateMillis: Long = 0L
)
