/*
 * How freely a report's form may be changed: an official form keeps its sections and marks missing
 * ones, a free report may be shaped by the model.
 */
package unnamed

enum class ReportFormMode {
    FREE_FORM,
    LOCKED_FORM,
}
