/*
 * Turns an audio recording into text and then into a structured session note, and also carries
 * small platform helpers (camcorder profiles, key pair generators, a single-thread executor,
 * failure logging) and a Compose sheet drag handle. transcribeRecording runs loadVoskModel once
 * for German and once for English and keeps the better transcript. buildSession takes a transcript
 * and a list of section labels. For each label, extractSections keeps the most relevant transcript
 * lines, prompts the LlmClient and collects a SectionEntry. buildSession then merges and validates
 * the generated text into a Session whose warnings list unverified tokens and any matched entry
 * label.
 */
package unnamed

import android.content.Context
import android.media.CamcorderProfile
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.tasks.OnFailureListener
import com.ixvenix.psyclock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.KeyPairGenerator
import java.security.Provider
import java.util.concurrent.Executors

/**
 * kind is read only by toString; every other member behaves the same whatever its value.
 */
class BackupRestorer(val kind: Int) :
    PromptProvider, OnFailureListener, Loggable, Formatter, Localizable, Cacheable, Resettable {

    /**
     * In each pair the first value follows Start/Center/End as -1, 0 or 1, and the second follows
     * Top/Center/Bottom as -1, 0 or 1; CenterHorizontally carries only the horizontal value.
     */
    companion object {
        @JvmField val TopStart = AlignmentBias(-1.0f, -1.0f)
        @JvmField val TopCenter = AlignmentBias(0.0f, -1.0f)
        @JvmField val CenterStart = AlignmentBias(-1.0f, 0.0f)
        @JvmField val Center = AlignmentBias(0.0f, 0.0f)
        @JvmField val CenterEnd = AlignmentBias(1.0f, 0.0f)
        @JvmField val BottomStart = AlignmentBias(-1.0f, 1.0f)
        @JvmField val BottomCenter = AlignmentBias(0.0f, 1.0f)
        @JvmField val BottomEnd = AlignmentBias(1.0f, 1.0f)
        @JvmField val CenterHorizontally = HorizontalAlignmentBias(0.0f)
    }

    /**
     * Runs OnErrorListener().onStart on the IO dispatcher and returns its Result unchanged, so
     * failures come back inside the Result.
     */
    suspend fun transcribe(context: Context, uri: Uri, t: String): Result<PartialSettings> =
        withContext(Dispatchers.IO) { OnErrorListener().onStart(t, context, uri) }

    suspend fun transcribeRecording(context: Context, uri: Uri): TranscriptOutput {
        // A failure in the German pass propagates to the caller, while a failure in the English
        // pass is swallowed by runCatching and leaves the German text in place.
        var primary = loadVoskModel(context, uri, Language.DE)
        val secondary = runCatching { loadVoskModel(context, uri, Language.EN) }.getOrNull()
        // Prefer the English transcript only when it yields clearly more words.
        if (secondary != null && !secondary.isBlank()) {
            val primaryWords = primary.wordCount()
            // The English text must beat German by at least two words: with 10 German words, 12
            // English words win, but 11 do not, because 11 > 11.5 is false.
            if (secondary.wordCount() > primaryWords + 1.5) {
                primary = secondary
            }
        }
        val usable = primary.trim()
        // Whitespace-only output from the chosen language counts as no result and ends in the
        // exception below, not in an empty TranscriptOutput.
        if (!usable.isBlank()) {
            return TranscriptOutput(usable, displayNameOf(context, uri))
        }
        throw IllegalStateException("Kein Text aus der Datei transkribiert.")
    }

    /**
     * Both model directories are set under filesDir/vosk_models whatever language is asked for.
     * prepareModel has to run before loadModels so the chosen language's files can be loaded, and
     * loading and transcription run on the IO dispatcher.
     */
    suspend fun loadVoskModel(context: Context, uri: Uri, language: Language): String {
        prepareModel(context, language)
        val transcriber = SpeechTranscriber().apply {
            this.context = context
            deModel = File(context.filesDir, "vosk_models/de")
            enModel = File(context.filesDir, "vosk_models/en")
        }
        withContext(Dispatchers.IO) { transcriber.loadModels() }
        return withContext(Dispatchers.IO) {
            transcriber.transcribe(language, uri)
        }.value
    }

    /**
     * The end index is exclusive, so offset 2 with length 3 returns bytes 2, 3 and 4. A range past
     * the array end, or a negative length, makes copyOfRange throw.
     */
    override fun copyBytes(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        return bytes.copyOfRange(offset, offset + length)
    }

    override fun getCamcorderProfile(cameraId: Int, quality: Int): CamcorderProfile? {
        return CamcorderProfile.get(cameraId, quality)
    }

    /**
     * The 22.dp vertical padding is added outside the caller's modifier. The semantics node
     * carries the localized drag-handle description without merging its children, and width and
     * height size only the inner DragHandleContent.
     */
    @Composable
    fun dragHandleSheet(
        modifier: Modifier = Modifier,
        width: Dp = 32.dp,
        height: Dp = 4.dp,
        shape: Shape = LocalShapeSet.current.extraLarge,
        color: Color = DragHandleColorToken.grade(19),
    ) {
        val description = NoteUtils.stringResource(R.string.m3c_bottom_sheet_drag_handle_description)
        val handleModifier = modifier.padding(vertical = 22.dp)
        SheetDragHandle(
            modifier = handleModifier.semantics(mergeDescendants = false) {
                contentDescription = description
            },
            shape = shape,
            color = color,
        ) {
            DragHandleContent(width = width, height = height)
        }
    }

    /**
     * A null provider uses the platform's default provider lookup. Either way, an unsupported
     * algorithm makes getInstance throw instead of returning null.
     */
    override fun createKeyPairGenerator(algorithm: String, provider: Provider?): Any? = if (provider == null) KeyPairGenerator.getInstance(algorithm) else KeyPairGenerator.getInstance(algorithm, provider)
    /**
     * Each call creates and wraps a new single-thread executor, so callers do not share one
     * thread.
     */
    override fun get(): Any? = ExecutorHolder(Executors.newSingleThreadExecutor())
    override fun hasCamcorderProfile(cameraId: Int, quality: Int): Boolean = CamcorderProfile.hasProfile(cameraId, quality)
    /**
     * Preload failures are only logged under the MobileVisionBase tag; nothing is rethrown.
     */
    override fun onFailure(e: Exception) { MobileVisionLog.logger.error(e, "MobileVisionBase", "Error preloading model resource") }

    fun buildSession(context: Context, client: LlmClient, settings: SessionSettings, config: RequestConfig, transcript: String, source: String, sourceTextRaw: String, heading: String?, sections: List<String>, noteRequest: String, language: String, sourceTranscript: String): Session {
        val fallback = localizedNoEntry(language)
        // The seed depends on the section count and the transcript and is passed to every
        // generation call, so the same input gives the same seed.
        val seed = computeSeed(sections.size, transcript)
        // With no section labels, the whole note comes from a single generate call instead of one
        // request per label.
        val generated = if (!sections.isEmpty()) {
            extractSections(client, sourceTranscript, config, transcript, language, heading, sections, noteRequest, settings, seed)
        } else {
            generate(client, sourceTranscript, config, language, heading, noteRequest, seed)
        }
        // Only the generated text is filled in; assessment, functioning and recommendations are
        // always passed empty.
        val llmSummary = SummaryFormatter.buildSummary(text = generated, assessment = "", functioning = "", recommendations = "")
        // fallback, the localized "no entry" text, is used for labels that have no content.
        val sectionResult = mergeLabels(llmSummary, transcript, fallback, sections)
        val generatedSummary = summarize(sectionResult, heading)

        val unknownTokens = validateReport(transcript, sectionResult, source, sections)
        if (unknownTokens.isNotEmpty()) {
            unknownTokens.joinToString(" | ")
        }

        // The heading, if present, is placed on its own line before source, and that combined text
        // is what EntryHelper compares against the raw source and the merged sections.
        val missingSections = buildList {
            val resolvedSource = buildString {
                if (heading != null) {
                    append(heading)
                    append('\n')
                }
                append(source)
            }
            if (EntryHelper.matchesEntry(resolvedSource, sourceTextRaw, sectionResult)) {
                add(EntryHelper.entryLabel(language))
            }
        }

        // A null heading or one that is blank after trimming falls back to the default title
        // string resource.
        val finalTitle = heading?.trim().orEmpty().ifBlank { context.getString(R.string.sessions_default_title) }

        // Warnings are the unverified tokens plus any entry label, with duplicates removed. source
        // stores the transcript, and the context lines are always empty.
        return Session(
            title = finalTitle,
            summaryLine = generatedSummary,
            preContextLine = "",
            postContextLine = "",
            save = sectionResult,
            warnings = (unknownTokens + missingSections).distinct(),
            source = transcript,
            unverifiedTokens = unknownTokens.distinct(),
        )
    }

    /**
     * Only kind 11 gets a custom name; every other kind uses Object's default string.
     */
    override fun toString(): String {
        return when (this.kind) {
            11 -> "Start"
            else -> super.toString()
        }
    }

    /**
     * From buildSession, source receives sourceTranscript, sourceText receives the transcript, and
     * context receives the note request. The transcript is used only by assembleSession at the
     * end.
     */
    fun extractSections(client: LlmClient, source: String, config: RequestConfig, sourceText: String, language: String, heading: String?, sections: List<String>, context: String, settings: SessionSettings, seed: Long): String {
        val fallback = localizedNoEntry(language)
        val preprocessed = prepareInput(this, client, source, language, heading, seed)
        val wordLimit = settings.wordLimit
        // The total budget is split evenly over the labels and clamped to 110..260. A total of
        // 1000 over 3 labels gives 333, clamped to 260, and over 10 labels gives 100, raised to
        // 110. max(1, …) keeps an empty label list from dividing by zero.
        val requestBudget = (totalBudget(config) / kotlin.math.max(1, sections.size)).coerceIn(110, 260)
        val chunks = sections.mapIndexed { index, label ->
            val safeLabel = label.trim()
            val sourceForQuery = if (preprocessed.isBlank()) source else preprocessed
            // Carriage returns are removed and lines are trimmed, and blank lines are dropped, so
            // indices below refer to non-empty lines only.
            val lines = sourceForQuery
                .replace("\r", "")
                .split("\n")
                .map { it.trim() }
                .filter { it.isNotBlank() }

            var extract = ""
            if (lines.isNotEmpty()) {
                val rawTokens = safeLabel.tokenizeWords()
                val labelLower = safeLabel.lowercase()

                val keywords = linkedSetOf<String>().apply {
                    addAll(rawTokens)
                    // Only the first matching branch adds topic words. A label such as
                    // "Psychotherapie" contains "psych" and gets the findings list, not the
                    // therapy list.
                    when {
                        labelLower.contains("anam") -> addKeywords(this, "anamnese", "vorgeschichte", "beschwerde", "symptomatik", "verlauf", "belastung", "ressourcen", "biografisch")
                        labelLower.contains("befund") || labelLower.contains("psych") -> addKeywords(this, "befund", "affekt", "stimmung", "antrieb", "orientierung", "denken", "wahrnehmung", "kognition", "suizidalitaet", "suizidalität", "angst", "depressiv")
                        labelLower.contains("diag") -> addKeywords(this, "diagnose", "icd", "arbeitsdiagnose", "differential", "komorbid", "ausschluss")
                        labelLower.contains("therap") || labelLower.contains("behand") -> addKeywords(this, "therapie", "intervention", "medikation", "psychoedukation", "empfehlung", "plan", "fortschritt", "stabil")
                        labelLower.contains("verlauf") -> addKeywords(this, "verlauf", "fortschritt", "besser", "verschlechter", "reaktion", "rueckfall", "rückfall")
                        labelLower.contains("sozial") || labelLower.contains("ressour") -> addKeywords(this, "sozial", "familie", "arbeit", "wohnen", "alltag", "belastung", "unterstuetzung", "unterstützung")
                        labelLower.contains("risiko") -> addKeywords(this, "risiko", "suizid", "selbstgefaehrdung", "selbstgefährdung", "fremdgefaehrdung", "fremdgefährdung", "krise", "schutz", "sicherheit")
                        labelLower.contains("empfehl") || labelLower.contains("plan") -> addKeywords(this, "empfehlung", "weiter", "nachsorge", "kontrolle", "termin", "vorgehen", "plan")
                    }
                }

                // Label tokens that also occur in other section labels are kept as keywords.
                for (other in sections) {
                    // For every other label, each of this label's tokens that occurs in it,
                    // ignoring case, is added to the keyword set.
                    if (other.matchesWord(safeLabel)) continue
                    rawTokens.forEach { token ->
                        if (other.contains(token, ignoreCase = true)) {
                            keywords.add(token)
                        }
                    }
                }

                // Words shorter than four characters are dropped so short tokens do not match
                // almost every line.
                val usefulKeywords = keywords.asSequence()
                    .filter { it.length >= 4 }
                    .toSet()

                // Without usable keywords, the section gets the whole source text shortened to
                // 3200 characters.
                if (usefulKeywords.isEmpty()) {
                    extract = sourceForQuery.shortenText(3200)
                } else {
                    val scored = buildList {
                        // Each line is lowercased and runs of anything other than letters and
                        // digits become single spaces before keywords are matched as substrings.
                        lines.forEachIndexed { index, line ->
                            val lineLower = line
                                .lowercase()
                                .replace(Regex("[^\\p{L}\\p{N}]+"), " ")
                                .replace(Regex("\\s+"), " ")
                            if (lineLower.isBlank()) {
                                return@forEachIndexed
                            }
                            var score = 0
                            usefulKeywords.forEach { keyword ->
                                if (lineLower.contains(keyword)) {
                                    // Longer keywords weigh more: "suizidalität" (12 characters)
                                    // adds 4, "stimmung" (8) adds 3 and "befund" (6) adds 2, for
                                    // each keyword found in the line.
                                    score += when {
                                        keyword.length >= 10 -> 4
                                        keyword.length >= 7 -> 3
                                        else -> 2
                                    }
                                }
                            }
                            // These bonuses apply only on top of other matches; a line scoring
                            // zero overall is skipped.
                            if (lineLower.contains("patient") || lineLower.contains("klient") || lineLower.contains("patientin")) {
                                score += 1
                            }
                            if (lineLower.contains("therap") || lineLower.contains("befund") || lineLower.contains("diagnos")) {
                                score += 1
                            }
                            if (score <= 0) {
                                return@forEachIndexed
                            }
                            add(index to score)
                        }
                    }
                    if (scored.isEmpty()) {
                        extract = sourceForQuery.shortenText(3200)
                    } else {
                        // The best-scoring lines together with their direct neighbours.
                        val selected = scored
                            .sortedByDescending { it.second }
                            .take(12)
                            .flatMap { candidate ->
                                (candidate.first - 1..candidate.first + 1).filter { it in lines.indices }.asSequence()
                            }
                            .toSet()
                        if (selected.isEmpty()) {
                            extract = sourceForQuery.shortenText(3200)
                        } else {
                            extract = selected
                                .sorted()
                                .joinToString("\n") { lines[it] }
                                .trim()
                            // The joined extract is cut again to 3200 characters, since up to 36
                            // lines can exceed that limit.
                            if (extract.length > 3200) {
                                extract = extract.take(3200).trim()
                            }
                        }
                    }
                }
            }

            // The prompt falls back from extract to the preprocessed text to the raw source. The
            // index is 1-based so it reads as "n of count".
            val prompt = buildPrompt(
                sourceText = extract.ifBlank { preprocessed.ifBlank { source } },
                focus = safeLabel,
                heading = heading,
                language = language,
                context = context,
                index = index + 1,
                count = sections.size,
                requestBudget = requestBudget,
            )
            val rawText = extract.takeIf { it.isNotBlank() } ?: preprocessed.takeIf { it.isNotBlank() } ?: source
            // The section and word limits come from settings, and the shared seed keeps the
            // sections consistent within one build.
            val sectionText = generateSection(
                client = client,
                prompt = prompt,
                label = safeLabel,
                sectionLimit = settings.sectionLimit,
                wordLimit = wordLimit,
                fallback = fallback,
                language = language,
                seed = seed,
            )
            // The generated text is reduced to the value for this label, with the other labels
            // given so their content can be told apart, and fallback is used when nothing is left.
            val filtered = extractLabeledValue(
                label = safeLabel,
                value = sectionText,
                fallback = fallback,
                sections = sections,
            )
            SectionEntry(label = safeLabel, value = filtered)
        }
        // The per-label entries are combined with the transcript, not the preprocessed source, and
        // a summary is added only when settings.withSummary is set.
        return assembleSession(
            backup = this,
            client = client,
            source = sourceText,
            language = language,
            heading = heading,
            chunks = chunks,
            fallback = fallback,
            sectionsRaw = sections,
            withSummary = settings.withSummary,
        )
    }
}
