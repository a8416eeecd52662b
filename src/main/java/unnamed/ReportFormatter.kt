/*
 * The report text of a model answer: the report itself, or when it is blank the SOAP and DAP
 * parts, or the summary, each trimmed and without carriage returns.
 */
package unnamed

object ReportFormatter {
    @JvmStatic
    fun formatReport(report: String, summary: String, soap: String, dap: String): String {
        val text = report.ifBlank { listOf(soap, dap).filter { it.isNotBlank() }.joinToString("\n\n").ifBlank { summary } }
        return text.replace("\r", "").replace(Regex("\n{3,}"), "\n\n").trim()
    }
}
