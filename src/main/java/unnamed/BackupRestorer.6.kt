/*
 * Prepares a speech-recognition model for a chosen language and provides stateless text helpers
 * for clinical reports: reading text from a content URI, shortening long text around keyword-rich
 * segments, building a language-specific prompt from a template, detecting labelled sections,
 * counting words and extracting a short summary. prepareModel reads the stored model name from
 * PreferencesHolder2. Only when that name does not fit the language does it fetch a preset through
 * ModelDownloader and record the folder in preferences. The companion helpers share no state;
 * buildPrompt uses textOrNoEntry and ReportTemplates.parseTemplate, and the others work on plain
 * strings.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

// Text helpers for clinical report prompts and summaries, plus speech model preparation and file loading.
class BackupRestorer : OnFailureListener {

    /**
     * Returns early when a stored model file exists and its lowercased name carries a language
     * marker, for example a name containing "-de" for GERMAN. Otherwise it ensures the preset
     * model on the IO dispatcher and then stores its folder name.
     */
    suspend fun prepareModel(context: Context, language: Language) {
        val config = PreferencesHolder2(context)
        val downloader = ModelDownloader(context)
        val storedModel = config.storedModelName().orEmpty()
        // A blank stored name, or a name whose file is missing under the model directory, always
        // falls through to the download path.
        if (storedModel.isNotBlank() && File(downloader.getModelDir(), storedModel).exists()) {
            val lower = storedModel.lowercase(Locale.ROOT)
            when (language) {
                Language.GERMAN -> if (lower.contains("-de") || lower.contains("german")) {
                    // stored model already fits the language
                    return
                }
                Language.ENGLISH -> if (lower.contains("-en") || lower.contains("en-us") || lower.contains("english")) {
                    // stored model already fits the language
                    return
                }
            }
        }

        // The when is exhaustive over Language, so every language maps to a preset with a base
        // directory, source, expected folder and expected archive checksum.
        val preset = when (language) {
            Language.GERMAN -> AsrPreset(
                baseDir = "vosk-model-small-de-0.15",
                url = "https://alphacephei.com/vosk/models/vosk-model-small-de-0.15.zip",
                expectedFolder = "vosk-model-small-de-0.15",
                expectedZipSha256 = "b7e53c90b1f0a38456f4cd62b366ecd58803cd97cd42b06438e2c131713d5e43"
            )
            Language.ENGLISH -> AsrPreset(
                baseDir = "vosk-model-small-en-us-0.15",
                url = "https://alphacephei.com/vosk/models/vosk-model-small-en-us-0.15.zip",
                expectedFolder = "vosk-model-small-en-us-0.15",
                expectedZipSha256 = "30f26242c4eb449f948e42cb302dd7a686cb29a3423a8367f99ff41780942498"
            )
        }

        withContext(Dispatchers.IO) {
            // The progress callback ignores all three arguments, so progress is not reported
            // anywhere.
            downloader.ensureModel(preset) { _, _, _ -> }
        }
        // This write runs only after ensureModel returns; if that call throws, the stored folder
        // stays unchanged. apply() saves asynchronously.
        val editor = config.prefs.edit()
        editor.putString("model_folder", preset.expectedFolder)
        editor.apply()
    }

    /**
     * Reads the whole stream as text on the IO dispatcher. A null stream and any exception both
     * become a failed Result, and the null case's message names modelName.
     */
    suspend fun loadTextFromUri(context: Context, uri: Uri, modelName: String): Result<String> {
        return withContext(Dispatchers.IO) {
            runCatching {
                context.contentResolver.openInputStream(uri)
                    ?.bufferedReader()
                    ?.use { it.readText() }
                    ?: error("Cannot open $modelName")
            }
        }
    }

    companion object {
        /**
         * Constant direction pairs along negative y, negative x and positive x, exposed as static
         * fields for Java callers.
         */
        @JvmField
        val BIAS_NEGATIVE_Y = AxisBias(0.0f, -1.0f)

        @JvmField
        val BIAS_NEGATIVE_X = AxisBias(-1.0f, 0.0f)

        @JvmField
        val BIAS_POSITIVE_X = AxisBias(1.0f, 0.0f)

        /**
         * Swaps blank input for the localized no-entry text, then passes the result through
         * ensureSentenceEnd.
         */
        @JvmStatic
        fun textOrNoEntry(text: String, language: String): String {
            return ensureSentenceEnd(text.ifBlank { ReportTextCleaner.localizedNoEntry(language) })
        }

        /**
         * Builds the prompt as fixed lines from the language's prompt template, adds the section
         * instructions and the rules list only when they are non-empty, and ends with the trimmed
         * source text.
         */
        @JvmStatic
        fun buildPrompt(
            cleaned: String,
            label: String,
            context: String?,
            language: String,
            templateBody: String,
            position: Int,
            total: Int,
            wordCount: Int
        ): String {
            // A null or blank context falls back to the raw label.
            val contextLabel = context?.trim().orEmpty().ifBlank { label }
            val contextText = cleaned.trim()
            val sourceBlock = "\"" + textOrNoEntry("", language) + "\""
            val trimmedLabel = label.trim()
            // Takes the body of the first parsed section whose title equals the trimmed label,
            // ignoring case. A blank template, a blank label, a null parse result or no matching
            // section all yield an empty string.
            val instructions = templateBody
                .trim()
                .takeIf { it.isNotBlank() }
                ?.let {
                    if (trimmedLabel.isBlank()) {
                        ""
                    } else {
                        ReportTemplates.parseTemplate(it)
                            ?.sections
                            ?.firstOrNull { section -> section.title.equals(trimmedLabel, ignoreCase = true) }
                            ?.body
                            .orEmpty()
                    }
                }
                ?.trim()
                .orEmpty()
            // Concatenates rules, guidance and field names in that order, removes duplicates, then
            // keeps six. With four rules and three guidance entries, only the first two guidance
            // entries survive.
            val rules = templateBody
                .trim()
                .takeIf { it.isNotBlank() }
                ?.let { ReportTemplates.parseTemplate(it) }
                ?.let { it.rules + it.guidance + it.fieldNames }
                ?.distinct()
                ?.take(6)
                .orEmpty()
            val promptTemplate = getPromptsForLanguage(language)
            val wordsLabel = localizeWordsLabel(language)
            val promptBuilder = StringBuilder()
            promptBuilder.append(promptTemplate.intro).append('\n')
            promptBuilder.append(promptTemplate.labelPrefix).append(": ").append(contextLabel).append('.').append('\n')
            promptBuilder.append(promptTemplate.position).append(' ').append(position).append('/').append(total).append(": \"").append(label).append("\".").append('\n')
            promptBuilder.append(promptTemplate.countText).append(' ').append(wordCount).append(' ').append(wordsLabel).append('.').append('\n')
            promptBuilder.append(promptTemplate.instructions).append('\n')
            promptBuilder.append(promptTemplate.rulesHeader).append('\n')
            promptBuilder.append(promptTemplate.formatNote).append('\n')
            promptBuilder.append(promptTemplate.contextLabel).append(' ').append(sourceBlock).append('.').append('\n')
            if (instructions.isNotBlank()) {
                promptBuilder.append(promptTemplate.sourceLabel).append(' ').append(instructions).append('\n')
            }
            if (rules.isNotEmpty()) {
                promptBuilder.append(promptTemplate.rulesTitle).append('\n')
                rules.forEach { rule ->
                    promptBuilder.append("- ").append(rule).append('\n')
                }
            }
            promptBuilder.append(promptTemplate.closing).append('\n')
            promptBuilder.append(contextText).append('\n')
            // The final trim drops the trailing newline after the source text.
            return promptBuilder.toString().trim()
        }

        /**
         * Text already within maxChars is returned trimmed. Longer text is cut into segments, and
         * each segment is scored by keyword hits and position. The first two, the last two and up
         * to 24 positively scored segments are kept, in original order, joined by "\n[...]\n".
         */
        @JvmStatic
        fun shortenText(maxChars: Int, text: String): String {
            val normalized = text.trim()
            if (normalized.length <= maxChars) return normalized
            val clean = normalized.replace("\r", "")
            // Splits at runs of two or more newlines, or at whitespace that follows a period and
            // precedes an uppercase letter.
            val segments = clean
                .split(Regex("\\n{2,}|(?<=\\.)\\s+(?=[A-ZÄÖÜA-ZÀ-ž])"))
                .map { it.trim() }
                .filter { it.isNotBlank() }
            if (segments.isEmpty()) return normalized.take(maxChars).trim()

            val keywords = listOf(
                "patient", "context", "kontext", "anlass", "reason", "reden", "motif", "motivo", "powód",
                "symptom", "befund", "finding", "bevinding", "constatation", "reperto", "hallazgo", "objaw",
                "verlauf", "course", "beloop", "évolution", "andamento", "evolución", "przebieg",
                "diagnos", "diagnose", "diagnosis", "diagnosi", "diagnóstico", "diagnoz",
                "medik", "medication", "medicatie", "médicament", "farmaco", "medicación", "lek",
                "risiko", "risk", "risque", "riesgo", "ryzyko",
                "suizid", "suicid", "suicide", "samobój", "selbst", "self-harm", "autoagress", "autoles", "samoagres",
                "fremdgef", "harm to others", "kindeswohl", "safeguarding",
                "plan", "empfehl", "recommend", "aanbevel", "recommand", "raccomand", "recomend", "zalec"
            )

            val scored = segments.mapIndexed { index, segment ->
                val normalizedSegment = segment.lowercase(Locale.ROOT)
                // Keywords match as lowercase substrings and overlapping ones each count.
                // "diagnosis" contains both "diagnos" and "diagnosis", so it scores 20.
                var score = keywords.count { normalizedSegment.contains(it) } * 10
                // The first branch that matches wins. With two segments, index 1 is the last one
                // and scores 5, not 3. A segment with index 0 and one keyword hit scores 16.
                score += when {
                    index == 0 -> 6
                    index == segments.size - 1 -> 5
                    index in 1..2 -> 3
                    else -> 0
                }
                Pair(index, score)
            }

            // keep the first and last two segments plus the best scored ones
            val selected = mutableSetOf<Int>()
            selected.addAll(segments.indices.take(2))
            selected.addAll(segments.indices.reversed().take(2))
            // Segments past index 2 that are neither last nor keyword-bearing score 0 and are only
            // kept if they are among the first or last two.
            scored.sortedByDescending { it.second }
                .filter { it.second > 0 }
                .take(24)
                .forEach { selected.add(it.first) }

            val builder = StringBuilder(maxChars)
            selected.sorted().forEachIndexed { position, idx ->
                val sep = if (position == 0) "" else "\n[...]\n"
                val candidate = segments[idx]
                // Fitting is greedy in index order. A segment that would overflow is skipped, but
                // later, shorter segments can still be added.
                if (builder.length + sep.length + candidate.length <= maxChars) {
                    builder.append(sep).append(candidate)
                }
            }

            return if (builder.isNotBlank()) {
                builder.toString().trim()
            } else {
                // Used when no segment fits. It keeps 45% of maxChars from each end, so maxChars
                // 1000 gives 450 + 7 separator chars + 450 = 907.
                val segmentLength = (maxChars * 45) / 100
                (normalized.take(segmentLength) + "\n[...]\n" + normalized.takeLast(segmentLength)).trim()
            }
        }

        /**
         * Blank labels never match. Otherwise the text matches either buildPattern's pattern or a
         * line that starts with optional spaces or tabs, then the literal label, a colon or hyphen
         * and whitespace, ignoring case. For example, "Befund: ..." matches the label "befund".
         */
        @JvmStatic
        fun hasLabel(normalizedText: String, label: String): Boolean {
            val trimmed = label.trim()
            if (trimmed.isBlank()) return false
            val escaped = Pattern.quote(trimmed)
            val patterns = listOf(
                buildPattern(trimmed),
                TextPattern("(?im)^[^\\S\\r\\n]*" + escaped + "[^\\S\\r\\n]*[:\\-]\\s+")
            )

            return patterns.any { it.containsMatch(normalizedText) }
        }

        /**
         * Leading whitespace yields an empty first token, which the filter drops, so "" and "  "
         * both count 0.
         */
        @JvmStatic
        fun countWords(text: String): Int {
            return text.split(Regex("\\s+")).count { it.isNotBlank() }
        }

        /**
         * Takes the first three sentences of at least 20 characters from the cleaned lines.
         * Failing that, it uses the raw text without colon-ended heading lines, capped at 420
         * characters. A blank result becomes the title, and the output is capped at 500
         * characters.
         */
        @JvmStatic
        fun summarize(normalizedText: String, titleLabel: String?): String {
            val title = titleLabel?.trim().orEmpty().ifBlank { "Clinical report" }
            // Removes lines that consist only of a marker such as [END_SECTION].
            val stripped = Pattern.compile("(?m)^\\s*\\[END_[A-Z_]+\\]\\s*$")
                .matcher(normalizedText.replace("\r", ""))
                .replaceAll("")

            val lines = stripped.lines()
                .map { it.trim() }
                .filter { it.isNotBlank() }

            val lineCandidates = lines.mapNotNull { line ->
                val cleaned = Pattern.compile("(?m)^\\s*[^\\S\\r\\n]+").matcher(line).replaceAll("") // remove leading indentation
                    .let {
                        // Strips a leading heading word such as "Summary:" or "Bericht", in any
                        // case, from each line.
                        Pattern.compile("^\\s*(Zusammenfassung|Summary|Report|Bericht|SOAP|DAP)\\s*:?\\s*", Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE).matcher(it).replaceAll("")
                    }
                    .trim()

                // Lines that equal the title (ignoring case) are dropped so that the heading does
                // not become the summary.
                if (cleaned.isBlank() || cleaned.equals(title, ignoreCase = true)) null else cleaned
            }

            val text = lineCandidates.joinToString(" ")
            // Splits after ., ! or ? followed by whitespace; fragments shorter than 20 characters
            // are discarded.
            val sentences = text.split(Regex("(?<=[.!?])\\s+"))
                .map { it.trim() }
                .filter { it.isNotBlank() && it.length >= 20 }

            val summary = sentences.take(3).joinToString(" ").let { result ->
                if (result.isNotEmpty()) {
                    result
                } else {
                    // fallback: text without heading lines, whitespace collapsed
                    val plain = normalizedText
                        .replace(Regex("(?m)^\\s*.*:$"), "")
                        .replace(Regex("\\s+"), " ")
                        .trim()

                    plain.take(420)
                }
            }

            // Three long sentences can exceed 500 characters, and this cut then truncates
            // mid-sentence.
            return summary.ifBlank { title }.trim().take(500)
        }
    }
}
