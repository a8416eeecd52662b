/*
 * A stored session note: title and its text, which holds the transcript section.
 */
package unnamed

data class SessionNote(
    val id: Long,
    val clientId: Long,
    val title: String,
    val transcript: String,
    val createdAtUtcMs: Long
)
