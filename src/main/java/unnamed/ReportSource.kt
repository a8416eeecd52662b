/*
 * A client's record as the source of an encrypted report: the client's name is its title and the
 * client's notes its summary.
 */
package unnamed

class ReportSource(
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
