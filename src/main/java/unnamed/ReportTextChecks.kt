/*
 * Quality checks of a generated report's text, handing on to ReportTextCleaner: prompt or meta-text
 * left in it, both patient forms mixed, repeated passages, the missing-section marker of a language,
 * and formal fallback notices (a no-entry or "to be completed" note beside other text).
 */
package unnamed

object ReportTextChecks {
    /** True when any line is prompt, label, transcript-reference or code-fence text. */
    fun hasPromptLeakage(text: String): Boolean =
        text.replace("\r", "").lines().any { it.isNotBlank() && ReportTextCleaner.isMetaLine(it) }

    fun hasPatientRoleConflict(text: String): Boolean = ReportTextCleaner.mentionsBothGenders(text)

    fun hasRepetition(text: String): Boolean = ReportTextCleaner.hasRepeatedLongSentences(text)

    fun missingSectionPlaceholder(language: String): String = ReportTextCleaner.localizedNoEntry(language)

    /** A fallback notice that is not just the bare missing-section marker. */
    fun isFormalFallback(text: String): Boolean =
        ReportTextCleaner.isNoEntryText(text) && !ReportTextCleaner.isNoEntryPhrase(text)
}
