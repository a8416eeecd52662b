/*
 * How much a report validation issue weighs: an error fails the validation, a warning does not.
 */
package unnamed

enum class ReportIssueSeverity {
    ERROR,
    WARNING,
}
