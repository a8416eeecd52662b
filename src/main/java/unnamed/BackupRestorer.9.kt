/*
 * Builds a prompt from input text, a target language and an optional report template, sends it
 * through an LlmClient and returns the reply with blank lines removed. generate gets instructions
 * from buildInstructions, falling back to the raw input. It then turns the config into a length
 * figure, resolves a readable language name and renders the template into a capped text block.
 * Finally it assembles the prompt from the localized labels that getPromptsForLanguage returns. A
 * failed completion call and a blank reply both produce an empty string.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import java.util.Locale

class BackupRestorer(val kind: Int) : PromptProvider, OnFailureListener, Loggable, Formatter, Localizable, Cacheable, Resettable {

    companion object {
        val OFFSET_MINUS_MINUS = Position(-1f, -1f)
        val TOP_CENTER = Position(0f, -1f)
        val OFFSET_PLUS_MINUS = Position(1f, -1f)
        val LEFT = Position(-1f, 0f)
        val CENTER = Position(0f, 0f)
    }


    fun generate(
        llm: LlmClient,
        input: String,
        config: RequestConfig,
        language: String,
        languageName: String?,
        template: String,
        timeoutMs: Long,
    ): String {
        val instructions = buildInstructions(llm, input, language, languageName, timeoutMs)

        // A blank instruction result falls back to the untouched input, so the prompt always
        // carries some input body.
        val instr = if (instructions.isBlank()) input else instructions

        // The value from getSentenceCount is written into the length line, followed by the
        // localized words label from localizeWordsLabel.
        val minWords = getSentenceCount(config)

        // A non-blank languageName, trimmed, takes precedence over the code. Otherwise the code is
        // lowercased and cut at the first hyphen. For example, " PT-br " becomes "pt" and maps to
        // "Portuguese", an unlisted "xx-YY" becomes "Xx", and a blank code falls back to "en",
        // giving "English".
        val langLabel = languageName
            ?.trim()
            ?.takeIf { it.isNotBlank() }
            ?: run {
                val normalized = language.trim().lowercase()
                val base = normalized.substringBefore('-').ifBlank { "en" }
                when (base) {
                    "en" -> "English"
                    "ru" -> "Russian"
                    "uk" -> "Ukrainian"
                    "de" -> "German"
                    "fr" -> "French"
                    "es" -> "Spanish"
                    "it" -> "Italian"
                    "pl" -> "Polish"
                    "pt" -> "Portuguese"
                    "nl" -> "Dutch"
                    "tr" -> "Turkish"
                    "ar" -> "Arabic"
                    "fa" -> "Persian"
                    "he" -> "Hebrew"
                    "zh" -> "Chinese"
                    "ja" -> "Japanese"
                    "ko" -> "Korean"
                    "cs" -> "Czech"
                    "sk" -> "Slovak"
                    "sl" -> "Slovenian"
                    "hr" -> "Croatian"
                    "bg" -> "Bulgarian"
                    "ro" -> "Romanian"
                    "el" -> "Greek"
                    "sv" -> "Swedish"
                    "no", "nb" -> "Norwegian"
                    "da" -> "Danish"
                    "fi" -> "Finnish"
                    "et" -> "Estonian"
                    "lv" -> "Latvian"
                    "lt" -> "Lithuanian"
                    "hu" -> "Hungarian"
                    else -> base.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
                }
            }

        // The resolved code is wrapped in literal double quotes, so the output line reads like:
        // label "code".
        val langCode = "\"${resolveText("", language)}\""

        // Input longer than what shortenText allows at 8_500 is cut before being placed last in
        // the prompt.
        val caption = instr.shortenText(8_500)

        // A blank template adds nothing to the prompt. A template that parses is rendered as
        // labeled lines, skipping empty fields. One that does not parse is used as trimmed raw
        // text. Both results are capped at 1200 characters, so trailing sections or rules may be
        // cut mid-line.
        val tpl = template
            .trim()
            .takeIf { it.isNotBlank() }
            ?.let { raw ->
                val parsed = ReportTemplates.parseTemplate(raw)
                if (parsed != null) {
                    buildString {
                        if (parsed.type.isNotBlank()) appendLine("Type: ${parsed.type}")
                        if (parsed.language.isNotBlank()) appendLine("Language: ${parsed.language}")
                        if (parsed.version.isNotBlank()) appendLine("Version: ${parsed.version}")
                        if (parsed.task.isNotBlank()) appendLine("Task: ${parsed.task}")
                        if (parsed.schema.isNotBlank()) appendLine("Schema: ${parsed.schema}")
                        if (parsed.sections.isNotEmpty()) {
                            appendLine("Sections:")
                            parsed.sections.forEach { section ->
                                append("- ").append(section.title)
                                // A section with a blank description is written as just "- title".
                                if (!section.description.isBlank()) {
                                    append(": ").append(section.description)
                                }
                                appendLine()
                            }
                        }
                        if (parsed.requiredFields.isNotEmpty()) appendLine("Required fields: ${parsed.requiredFields.joinToString(", ")}")
                        if (parsed.styleRules.isNotEmpty()) {
                            appendLine("Style rules:")
                            parsed.styleRules.forEach { appendLine("- $it") }
                        }
                        if (parsed.qualityRules.isNotEmpty()) {
                            appendLine("Quality rules:")
                            parsed.qualityRules.forEach { appendLine("- $it") }
                        }
                        if (parsed.rules.isNotEmpty()) {
                            appendLine("Rules:")
                            parsed.rules.forEach { appendLine("- $it") }
                        }
                    }
                        .trim()
                        .take(1200)
                } else {
                    raw.trim().take(1200)
                }
            }
            ?: ""

        val lang = language
        val lp = getPromptsForLanguage(lang)
        val wordsWord = localizeWordsLabel(lang)

        // The order is fixed: intro, language, length, the three guidelines, output code, the
        // template only if non-blank, and the input always last.
        val prompt = buildString {
            appendLine(lp.intro)
            appendLine("${lp.languageLabel}: ${langLabel}.")
            appendLine("${lp.lengthLabel} $minWords $wordsWord.")
            appendLine(lp.firstGuideline)
            appendLine(lp.secondGuideline)
            appendLine(lp.thirdGuideline)
            appendLine("${lp.outputLabel} $langCode.")
            if (!tpl.isBlank()) {
                appendLine(lp.templateLabel)
                appendLine(tpl)
            }
            appendLine(lp.inputLabel)
            appendLine(caption)
        }.trim()

        // runCatching turns any exception from complete, such as a timeout, into an empty string.
        // The caller therefore sees the same result for a failed call as for an empty reply.
        val out = runCatching {
            llm.complete(
                prompt = prompt,
                modelPath = config.model,
                endpoint = config.endpoint,
                timeoutMs = timeoutMs,
            )
        }.getOrDefault("")
        if (out.isBlank()) {
            return ""
        }
        // Removing carriage returns lets CRLF replies split into clean lines. For example, "a\r\n
        // b  \r\n\r\n" ends up as "a\nb".
        val raw = out.replace("\r", "")

        // Clean up the model output line by line and drop empty lines
        return raw.lineSequence()
            .map { it.trimEnd() }
            .filter { it.isNotBlank() }
            .map { it.trim() }
            .joinToString("\n")
            .trim()
    }
}
