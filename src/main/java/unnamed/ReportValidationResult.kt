/*
 * The outcome of validating a generated report: every issue found, and whether it passed (no error).
 */
package unnamed

data class ReportValidationResult(val issues: List<ReportIssue>, val passed: Boolean)
