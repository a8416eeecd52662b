/*
 * One session note that a queued desktop job draws on.
 */
package unnamed

data class SourceSession(
    val id: Long,
    val title: String,
    val body: String,
    val transcript: String,
    val createdAtUtcMs: Long
)
