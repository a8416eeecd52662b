/*
 * A row of the clients table: id, name, tags, notes and the creation and last-change times. As the
 * source of an encrypted report, the client's name is its title and the client's notes its summary.
 */
package unnamed

data class ReportSource(
    @JvmField val id: Long,
    @JvmField val name: String,
    @JvmField val tags: String,
    @JvmField val notes: String,
    @JvmField val createdAtUtcMs: Long,
    @JvmField val updatedAtUtcMs: Long
) {
    val title: String get() = name

    val summary: String get() = notes
}
