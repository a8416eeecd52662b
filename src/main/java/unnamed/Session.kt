/*
 * Generated notes are built under two sets of argument names: as a Session from the per-section
 * path (summary line, context lines, text to save, warnings, source, unverified words) and from
 * the cloud path (summary HTML, SOAP and DAP summaries, report, missing, report type, logs). Both
 * hand on to GeneratedNotes, whose fields they fill in order.
 */
package unnamed

typealias Session = GeneratedNotes

fun Session(
    title: String,
    summaryLine: String,
    preContextLine: String,
    postContextLine: String,
    save: String,
    warnings: List<String>,
    source: String,
    unverifiedTokens: List<String>,
): GeneratedNotes = GeneratedNotes(title, summaryLine, preContextLine, postContextLine, save, warnings as List<Any?>, source, unverifiedTokens as List<Any?>)

// Typed as List<Any?>, the lists reach GeneratedNotes' own constructor, not these functions.
fun GeneratedNotes(
    title: String,
    summaryHtml: String,
    soapSummary: String,
    dapSummary: String,
    report: String,
    missing: List<String>,
    reportType: String,
    logs: List<String>,
): GeneratedNotes = GeneratedNotes(title, summaryHtml, soapSummary, dapSummary, report, missing as List<Any?>, reportType, logs as List<Any?>)

