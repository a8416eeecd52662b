/*
 * The languages a report is written in: the two-letter code and the English name the prompts use.
 */
package unnamed

enum class ReportLanguage(val code: String, val displayName: String) {
    EN("en", "English"),
    DE("de", "German"),
    NL("nl", "Dutch"),
    FR("fr", "French"),
    IT("it", "Italian"),
    ES("es", "Spanish"),
    PL("pl", "Polish"),
}
