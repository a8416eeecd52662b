/*
 * One finding of report validation: its code, its message and its severity (an error unless given).
 */
package unnamed

data class ReportIssue(
    val code: String,
    val message: String,
    val severity: ReportIssueSeverity = ReportIssueSeverity.ERROR
)
