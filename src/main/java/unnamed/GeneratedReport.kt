/*
 * What the language model wrote for one report category: title, summary and report text, the items
 * it found missing and the issues of its run, with the text a draft is saved from.
 */
package unnamed

class GeneratedReport(
    val title: String,
    val summary: String,
    val report: String,
    val missing: List<String>,
    val issues: List<String>
) {
    /** The report as the draft's document. */
    val documentText: String get() = report

    /** The plain fallback when the report is empty: the summary. */
    val plainText: String get() = summary

    val displayTitle: String get() = title
}
