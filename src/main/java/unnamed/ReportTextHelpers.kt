/*
 * The report pipeline's text checks and helpers under the names BackupRestorer calls them by:
 * the report checks of ReportValidator and ReportTextCleaner, word and keyword helpers, and the
 * assembly of a note from its per-section entries.
 */
package unnamed

import android.content.Context
import kotlin.text.RegexOption

/** The catalogued report types' section checks, by template id. */
@Suppress("UNCHECKED_CAST")
val templates: Map<String, List<TemplateSection>>
    get() = ReportValidator.templates as Map<String, List<TemplateSection>>

@Suppress("UNCHECKED_CAST")
fun checkReport(type: String, text: String, headings: List<String>): List<String> =
    ReportValidator.checkReport(type, text, headings) as List<String>

@Suppress("UNCHECKED_CAST")
fun extractSections(text: String, headings: List<String>): Map<String, String> =
    ReportValidator.extractSections(text, headings) as Map<String, String>

fun isMetaLine(text: String): Boolean = ReportTextCleaner.isMetaLine(text)

fun mentionsBothGenders(text: String): Boolean = ReportTextCleaner.mentionsBothGenders(text)

fun hasRepeatedLongSentences(text: String): Boolean = ReportTextCleaner.hasRepeatedLongSentences(text)

fun detectGenericFindings(text: String, source: String, type: String): List<String> =
    ReportTextCleaner.detectGenericFindings(text, source, type)

fun String.matchesAllPatterns(titles: List<String>): Boolean = ReportTextCleaner.matchesAllPatterns(this, titles)

fun String.isNoEntryText(): Boolean = ReportTextCleaner.isNoEntryText(this)

fun String.isNotReported(): Boolean = ReportValidator.isNotReported(this)

fun Any?.normalize(): String = ReportValidator.normalize(toString())

fun String.shortenText(maxChars: Int): String = BackupRestorer.shortenText(maxChars, this)

fun String.tokenizeWords(): Set<String> = BackupRestorer.tokenizeWords(this)

fun String.wordCount(): Int = BackupRestorer.countWords(this)

@JvmName("countWordsOf")
fun wordCount(text: String): Int = BackupRestorer.countWords(text)

/** True when both labels are the same words, ignoring case and punctuation. */
fun String.matchesWord(other: String): Boolean = tokenizeWords() == other.tokenizeWords()

/** Whether the report has a heading or a "Title:" line for the section. */
fun containsSection(text: String, title: String): Boolean = BackupRestorer.hasLabel(text, title)

/** A value that is only a template placeholder or a no-entry marker. */
fun isPlaceholder(text: String): Boolean {
    val value = text.trim().trimEnd('.')
    return value.isEmpty() || ReportTextCleaner.isNoEntryText(value) ||
        Regex("^(\\[[^\\]]*]|\\{\\{[^}]*}}|<[^>]*>|\\.{3,}|…|-+|n/?a)$", RegexOption.IGNORE_CASE).matches(value)
}

/** The target length of a whole note in words: about three words per four output tokens. */
fun getSentenceCount(config: RequestConfig): Int = config.maxTokens * 3 / 4

/**
 * Joins the per-section entries as "Label:" blocks in label order; with withSummary, a summary of
 * them comes first.
 */
fun assembleSession(
    backup: BackupRestorer,
    client: LlmClient,
    source: String,
    language: String,
    heading: String?,
    chunks: List<SectionEntry>,
    fallback: String,
    sectionsRaw: List<String>,
    withSummary: Boolean,
): String {
    val joined = chunks.map { SectionDraft(it.label, it.value) }.joinToString("\n\n", transform = SectionBlockFormatter(fallback, 3)).trim()
    if (!withSummary || joined.isBlank()) return joined
    return (BackupRestorer.summarize(joined, heading) + "\n\n" + joined).trim()
}

/** Extra names of a report type's catalogue entry. */
val ReportTypeSpec.code: String get() = templateId ?: ""

@Suppress("UNCHECKED_CAST")
val ReportTypeSpec.aliases: List<String> get() = (legacyAliases as List<String>?).orEmpty()

@Suppress("UNCHECKED_CAST")
val ReportTypeSpec.sectionLabels: List<String> get() = (requiredSections as List<String>?).orEmpty()
