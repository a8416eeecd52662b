/*
 * A row of the clients table: id, name, tags, notes and the creation and last-change times.
 */
package unnamed

data class ReportSource(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val tags: String,
    @JvmField val notes: String,
    @JvmField val createdAtUtcMs: Long,
    @JvmField val updatedAtUtcMs: Long
)
