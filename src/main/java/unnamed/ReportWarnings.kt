/*
 * The warning a report gets when its source is too thin to carry it: fewer than 40 words of
 * session text behind a report that says more than its source.
 */
package unnamed

object ReportWarnings {
    @JvmStatic
    fun needsWarning(source: String, sourceContext: String, report: String): Boolean {
        val sourceWords = BackupRestorer.countWords(source)
        return sourceWords < 40 && BackupRestorer.countWords(report) > sourceWords + BackupRestorer.countWords(sourceContext) / 2
    }

    @JvmStatic
    fun warning(language: String): String = when (PromptBuilder.languageCode(language)) {
        "de" -> "Wenig Quellmaterial: Bericht bitte mit der Sitzung abgleichen."
        else -> "Little source material: please check the report against the session."
    }
}
