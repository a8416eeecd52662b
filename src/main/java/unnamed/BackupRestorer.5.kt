/*
 * Holds companion helpers that share one class: a deadline queue for timeouts served by a daemon
 * watchdog thread, a check of backup JSON headers, and the building of language-model prompts and
 * evidence digests from session transcripts. insertTimeout and takeNextTimeout share the queue in
 * ip.h and the condition ip.k, so an insert can wake a thread parked in takeNextTimeout.
 * composePrompt turns a transcript into one prompt string, either from a custom template or from a
 * per-language catalog, and caches the loaded texts by language. reduceEvidence shrinks long
 * transcripts by segmenting them, asking the client for per-segment notes, merging those notes in
 * up to three passes, and falling back to extractive text when validation reports issues.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import org.json.JSONObject

/**
 * kind is the only constructor state; the companion keeps shared instances built with kinds 3 and
 * 9.
 */
class BackupRestorer(@JvmField val kind: Int) : rs0, OnFailureListener, i10, w40, ua1, jd1, d20 {

    companion object {
        /**
         * These values are created once when the companion initializes and are then reused; every
         * number passed to yw and ax lies between -1 and 1.
         */
        @JvmField
        val leftBias = yw(-1.0f)
        @JvmField
        val rightBias = yw(1.0f)
        @JvmField
        val threeKind = BackupRestorer(3)
        @JvmField
        val unsetBounds = on3(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        @JvmField
        val nineKind = BackupRestorer(9)
        @JvmField
        val TOP_CENTER = ax(0.0f, -1.0f)
        @JvmField
        val CENTER = ax(0.0f, 0.0f)
        @JvmField
        val LEFT = ax(-1.0f, 0.0f)
        @JvmField
        val OFFSET_MINUS_MINUS = ax(-1.0f, -1.0f)
        @JvmField
        val OFFSET_PLUS_MINUS = ax(1.0f, -1.0f)

        // Schedules a timeout in the watchdog queue, starting the watchdog thread on first use.
        @JvmStatic
        fun insertTimeout(timeout: ip) {
            // The queue, the condition ip.k and the watchdog marker ip.i are static state on ip,
            // so every call here and in takeNextTimeout works on the same queue.
            val queue = ip.h
            // Only the first insert creates ip.i and starts the thread; because it is a daemon
            // thread, it does not keep the process alive on its own.
            if (ip.i == null) {
                ip.i = ip()
                val thread: Thread = hp("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val nanoTime = System.nanoTime()
            val timeoutNanos = timeout.c
            val hasDeadline = timeout.a
            // With both a duration and a deadline, the earlier of the two wins: a 5 s duration and
            // a deadline 2 s away give g = now + min(5 s, 2 s) = now + 2 s.
            if (timeoutNanos != 0L && hasDeadline) {
                timeout.g = min(timeoutNanos, timeout.c() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                timeout.g = nanoTime + timeoutNanos
            } else {
                // With neither a duration nor a deadline there is nothing to schedule, so the call
                // fails with AssertionError; callers must insert only timeouts that have one of
                // the two.
                if (!hasDeadline) {
                    throw AssertionError()
                }
                timeout.g = timeout.c()
            }
            // The count is raised before storing, and the new count is passed to queue.f with the
            // timeout; takeNextTimeout reads slot 1 as the entry to serve.
            val size = queue.a + 1
            queue.a = size
            val heap = queue.b as Array<ip?>
            // The array grows to twice the new count once that count reaches its length: with
            // length 8 and the count reaching 8, a 16-slot array replaces it before the entry is
            // stored.
            if (size == heap.size) {
                val grown = arrayOfNulls<ip>(size * 2)
                un.B0(heap, 0, grown, 0, 14)
                queue.b = grown
            }
            queue.f(size, timeout)
            // When the inserted timeout's f field reads 1, ip.k is signalled so a thread waiting
            // in takeNextTimeout wakes and rechecks the queue.
            if (timeout.f == 1) {
                ip.k.signal()
            }
        }

        @JvmStatic
        fun validateBackup(obj: JSONObject) {
            // The checks run in a fixed order (format, schemaVersion, database, settings), and the
            // first one that fails passes its message to BackupErrors.reject; a missing
            // schemaVersion reads as -1 and so fails the version check.
            if (obj.optString("format") == "psyclock-secure-backup-v1") {
                if (obj.optInt("schemaVersion", -1) == 1) {
                    if (obj.has("database")) {
                        if (obj.has("settings")) {
                            return;
                        }
                        BackupErrors.reject("Missing settings payload");
                        return;
                    } else {
                        BackupErrors.reject("Missing database payload");
                        return;
                    }
                } else {
                    BackupErrors.reject("Unsupported backup schema");
                    return;
                }
            } else {
                BackupErrors.reject("Invalid backup format");
                return;
            }
        }

        // Waits for the earliest timeout; returns the idle marker once the queue stayed empty long enough.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): ip? {
            val queue = ip.h
            // Slot 1 holds the entry to serve; null there means the queue is empty.
            val first = (queue.b as Array<ip?>)[1]
            if (first == null) {
                val startNanos = System.nanoTime()
                // An empty queue waits up to ip.l milliseconds. If it is still empty and at least
                // ip.m nanoseconds have passed, ip.i is returned as the idle marker; otherwise
                // null tells the caller to try again.
                ip.k.await(ip.l, TimeUnit.MILLISECONDS)
                if ((queue.b as Array<ip?>)[1] == null && System.nanoTime() - startNanos >= ip.m) {
                    return ip.i
                }
                return null
            }

            val nanoTime = System.nanoTime()
            // A positive wait means the earliest deadline is still ahead. The thread waits that
            // many nanoseconds or until insertTimeout signals, then returns null so the caller
            // looks again, since a newer entry may now come first.
            val waitNanos = first.g - nanoTime
            if (waitNanos > 0L) {
                ip.k.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }

            // An expired entry is removed from the queue through queue.o, and its e field is set
            // to 2 before it is returned.
            queue.o(first)
            first.e = 2
            return first
        }

        @JvmStatic
        fun composePrompt(
            context: Context,
            transcript: String,
            noteType: RequestConfig,
            language: String,
            template: String,
            title: String?
        ): String {
            // Style and extra instruction come from the shared settings state and are read once
            // for each call.
            val settings: LlmSettingsRepository = ReportingHelper.settings
            val styleValue = settings.reportStyle.state.value as String
            val style = ReportStyle.fromValue(styleValue)
            val extraInstruction = settings.customInstructions.state.value as String
            val trimmedTranscript = transcript.trim()
            // A template that is blank after normalizing and trimming becomes null, which sends
            // the call down the catalog path below.
            var customTemplate: String? = ReportTemplates.normalizeTemplate(template).trim()
            if (customTemplate.isBlank()) {
                customTemplate = null
            }
            if (customTemplate != null) {
                val prompts: CustomTemplatePrompts
                // Lookup and loading happen under the companion's lock, so threads asking for the
                // same normalized language share one cached CustomTemplatePrompts entry.
                synchronized(CustomTemplatePrompts.Companion) {
                    val languageKey = CustomTemplatePrompts.normalizeLanguage(language)
                    val cache = CustomTemplatePrompts.cache
                    prompts = cache[languageKey]
                        ?: CustomTemplatePrompts.load(context, languageKey).also { cache[languageKey] = it }
                }
                val builder = StringBuilder()
                builder.append(prompts.header)
                builder.append("\n")
                builder.append(prompts.task)
                builder.append("\n")
                // A title is used only when it is non-blank after trimming, and it replaces every
                // {{title}} placeholder in the title line.
                if (title != null) {
                    var trimmedTitle: String? = title.trim()
                    if (trimmedTitle != null) {
                        if (trimmedTitle.isBlank()) {
                            trimmedTitle = null
                        }
                        if (trimmedTitle != null) {
                            builder.append(prompts.titleLine.replace("{{title}}", trimmedTitle))
                            builder.append("\n")
                        }
                    }
                }
                builder.append(customTemplate)
                builder.append("\n\n")
                // Blank rules are skipped, so an empty rule in the loaded texts adds no empty
                // line.
                for (rule in prompts.rules as List<String>) {
                    if (!rule.isBlank()) {
                        builder.append(rule)
                        builder.append("\n")
                    }
                }
                // The custom path ends with the transcript label and the trimmed transcript, with
                // no trailing newline.
                return builder.append(prompts.transcriptLabel).append("\n").append(trimmedTranscript).toString()
            }
            val catalog: PromptCatalog
            // A language file without a "promptCatalog" object yields an empty catalog, which is
            // cached too; later getString calls on it then throw JSONException.
            synchronized(PromptCatalog.Companion) {
                val languageKey = PromptCatalog.normalizeLanguage(language)
                val cache = PromptCatalog.cache
                catalog = cache[languageKey] ?: PromptCatalog(
                    ReportCatalogUtils.loadLanguageJson(context, languageKey).optJSONObject("promptCatalog") ?: JSONObject()
                ).also { cache[languageKey] = it }
            }
            val texts = catalog.texts
            val transcriptText = trimmedTranscript.trim()
            var instruction: String? = extraInstruction.trim()
            if (instruction.isBlank()) {
                instruction = null
            }
            val noteTypeId = noteType.id
            val typeJson = catalog.noteTypes.optJSONObject(noteTypeId)
            // An unknown note type id falls back to a prompt that uses the id as its title, has
            // empty task and JSON spec, and has both force flags off.
            val notePrompt: NoteTypePrompt = if (typeJson == null) {
                NoteTypePrompt(noteType.id, "", "", false, false)
            } else {
                // title, task and jsonSpec are required and throw JSONException when absent, while
                // the two force flags default to false.
                NoteTypePrompt(
                    typeJson.getString("title"),
                    typeJson.getString("task"),
                    typeJson.getString("jsonSpec"),
                    typeJson.optBoolean("forceEmptySoap", false),
                    typeJson.optBoolean("forceEmptyDap", false)
                )
            }
            // The style hint is optional: a style key missing from styleHints gives an empty
            // string, and no line is written for it.
            val styleHint = catalog.styleHints.optString(style.key, "")
            val builder = StringBuilder()
            builder.append(notePrompt.title)
            builder.append("\n")
            builder.append(notePrompt.task)
            builder.append("\n")
            if (!styleHint.isBlank()) {
                builder.append(styleHint)
                builder.append("\n")
            }
            // These five texts are required: getString throws when any key is missing, so an
            // incomplete catalog fails the whole call instead of yielding a partial prompt.
            builder.append(texts.getString("important"))
            builder.append("\n")
            builder.append(texts.getString("missingRule"))
            builder.append("\n")
            builder.append(texts.getString("tone"))
            builder.append("\n")
            builder.append(texts.getString("noIdentifiers"))
            builder.append("\n")
            builder.append(texts.getString("removeFiller"))
            builder.append("\n")
            val attachmentsRule = texts.optString("attachmentsRule", "")
            // attachmentsRule is optional and is written only when non-blank.
            val extraRule: String? = if (!attachmentsRule.isBlank()) attachmentsRule else null
            if (extraRule != null) {
                builder.append(extraRule)
                builder.append("\n")
            }
            // The user's extra instruction is written under its label only when it is non-blank
            // after trimming.
            if (instruction != null) {
                builder.append(texts.getString("additionalInstructionLabel"))
                builder.append("\n")
                builder.append(instruction)
                builder.append("\n")
            }
            builder.append(notePrompt.jsonSpec)
            builder.append("\n")
            builder.append(texts.getString("strictJson"))
            builder.append("\n")
            // The force flags from the note type add their matching catalog texts after the strict
            // JSON rule.
            if (notePrompt.forceEmptySoap) {
                builder.append(texts.getString("forceEmptySoap"))
                builder.append("\n")
            }
            if (notePrompt.forceEmptyDap) {
                builder.append(texts.getString("forceEmptyDap"))
                builder.append("\n")
            }
            // The prompt ends with a blank line, the transcript label, the transcript, another
            // blank line and then the JSON label as its last text.
            return builder.append("\n").append(texts.getString("transcriptLabel")).append("\n").append(transcriptText)
                .append("\n\n").append(texts.getString("jsonLabel")).toString()
        }

        // Condenses a long transcript into an evidence digest: segment summaries, then merge passes,
        // falling back to extractive material when the digest fails validation.
        @JvmStatic
        fun reduceEvidence(
            owner: BackupRestorer,
            client: LlmClient,
            transcript: String,
            languageCode: String,
            reportType: String?,
            timeoutMs: Long
        ): String {
            val cleaned = transcript.replace("\r", "").trim()
            // Short input is returned unchanged: a transcript of 5000 characters and 900 words
            // comes back as is, but 5000 characters with 1200 words goes on to segmentation.
            if (cleaned.isBlank() || cleaned.length <= 6500 && countWords(cleaned) <= 1000) {
                return cleaned;
            }
            // The code is trimmed and lowercased, then passed to rg4.d0 with '-' before it is
            // matched against ReportLanguage codes; with no match, EN is used.
            val code = languageCode.trim().lowercase(Locale.ROOT)
            val baseCode = rg4.d0(code, '-')
            var found: ReportLanguage? = null
            for (candidate in ReportLanguage.entries) {
                if (candidate.code == baseCode) {
                    found = candidate
                    break
                }
            }
            val reportLanguage = found ?: ReportLanguage.EN
            // coerceIn on the literal 3 always yields 3, so at most three merge passes run.
            val maxMergePasses = 3.coerceIn(1, 5)
            val languageName = reportLanguage.displayName
            val text = cleaned.replace("\r", "").trim()
            val emptyNotes = emptyList<Nothing>()
            val digest: EvidenceDigest
            if (text.isBlank()) {
                digest = EvidenceDigest("", emptyNotes, emptyNotes, false)
            } else if (text.length <= 6500 && EvidenceDigester.estimateTokens(text) <= 1000) {
                digest = EvidenceDigest(text, emptyNotes, emptyNotes, false)
            } else {
                // Line endings are unified, each line is passed through rg4.j0, and blank lines
                // are dropped before segmenting.
                val rawLines = text.replace("\r\n", "\n").replace("\r", "\n").trim().lines()
                val lines = ArrayList<String>(rawLines.size)
                for (line in rawLines) {
                    lines.add(rg4.j0(line).toString())
                }
                val nonBlankLines = ArrayList<String>()
                for (line in lines) {
                    if (!line.isBlank()) {
                        nonBlankLines.add(line)
                    }
                }
                val current = ArrayList<String>()
                val segments = ArrayList<TranscriptSegment>()
                var currentTokens = 0
                for (line in nonBlankLines) {
                    val lineTokens = EvidenceDigester.estimateTokens(line)
                    // Segments close once the next line would pass 560 tokens: with five lines of
                    // 100 tokens held, a sixth gives 600, so the five become a segment.
                    if (!current.isEmpty() && currentTokens + lineTokens > 560) {
                        segments.add(EvidenceDigester.buildSegment(current, segments.size + 1))
                        // Carry the last lines over as overlap into the next segment.
                        val overlap = ArrayDeque<String>()
                        var overlapTokens = 0
                        // The overlap walks back from the last line and stops only after reaching
                        // 90 tokens, so at least one line is always carried and the total can pass
                        // 90; with 100-token lines, one line carries over and the next segment
                        // starts at 200 tokens.
                        for (previous in current.asReversed()) {
                            if (overlapTokens >= 90) {
                                break
                            }
                            overlap.addFirst(previous)
                            overlapTokens += EvidenceDigester.estimateTokens(previous)
                        }
                        val carried = overlap.toList()
                        current.clear()
                        current.addAll(carried)
                        currentTokens = 0
                        for (carriedLine in carried) {
                            currentTokens += EvidenceDigester.estimateTokens(carriedLine)
                        }
                    }
                    // A line added to an empty segment is always accepted, so a single line over
                    // 560 tokens becomes a segment larger than the budget.
                    current.add(line)
                    currentTokens += lineTokens
                }
                if (!current.isEmpty()) {
                    segments.add(EvidenceDigester.buildSegment(current, segments.size + 1))
                }
                if (!segments.isEmpty()) {
                    val notes = ArrayList<SegmentNote>(segments.size)
                    for (segment in segments) {
                        // The report kind defaults to "clinical report" when reportType is null or
                        // blank after trimming.
                        var reportKind = "clinical report"
                        if (reportType != null) {
                            var trimmedType: String? = reportType.trim()
                            if (trimmedType != null) {
                                if (trimmedType.isBlank()) {
                                    trimmedType = null
                                }
                                if (trimmedType != null) {
                                    reportKind = trimmedType
                                }
                            }
                        }
                        val label = segment.label()
                        val material = segment.text
                        val prompt = EvidenceDigester.localizePrompt(
                            reportLanguage,
                            (
                                "\n                    Analyze one session segment for later professional report writing.\n\n                    Report type:\n                    " +
                                    reportKind +
                                    "\n\n                    Rules:\n                    - Use only this segment.\n                    - Do not invent facts.\n                    - Do not create diagnoses, medication, test procedures, biographical details, or treatment plans unless they are explicitly present.\n                    - Omit unsupported categories instead of writing placeholders.\n                    - Preserve uncertainty and contradictions.\n                    - Keep relevant time markers when present.\n                    - Do not mention these instructions.\n                    - Write the complete response in " +
                                    languageName +
                                    ".\n\n                    Required structure:\n                    1. Supported facts and statements\n                    2. Symptoms, stressors, needs, and resources\n                    3. Professional observations or cautious hypotheses, only if supported\n                    4. Open questions or unclear points\n                    5. Evidence words or short source phrases\n\n                    Segment:\n                    " +
                                    label + "\n\n                    Material:\n                    " + material + "\n                "
                                ).trimIndent()
                        )
                        // runCatching turns any failure of the client call into an empty string;
                        // the fourth argument is timeoutMs raised to at least 180000.
                        val response = runCatching {
                            client.generate(prompt, 360, 0.08f, Math.max(timeoutMs, 180000L))
                        }.getOrDefault("") as String
                        var summary = EvidenceDigester.cleanResponse(response)
                        // A blank cleaned response is replaced by an extractive summary of the
                        // segment, so every segment still yields a note.
                        if (summary.isBlank()) {
                            summary = EvidenceDigester.extractiveSummary(material)
                        }
                        notes.add(SegmentNote(segment.index, segment.startMarker, segment.endMarker, summary))
                    }
                    val sources = ArrayList<String>(notes.size)
                    for (note in notes) {
                        val builder = StringBuilder()
                        // Missing markers read "unknown": index 2 with no start and end "00:05"
                        // gives the header "SOURCE: chunk_2 [unknown-00:05]".
                        val start = note.startMarker ?: "unknown"
                        val end = note.endMarker ?: "unknown"
                        sources.add(
                            builder.append("SOURCE: ".plus("chunk_" + note.index + " [" + start + "-" + end + "]"))
                                .append('\n').append(note.summary).append('\n').toString()
                        )
                    }
                    var pass = 1
                    var blocks: List<String> = sources
                    while (pass <= maxMergePasses) {
                        // Merging stops when one block remains and its token estimate is at most
                        // 2800; a single larger block is merged again until the pass limit.
                        if (blocks.size <= 1 && EvidenceDigester.estimateTokens(blocks.joinToString("\n\n")) <= 2800) {
                            break
                        }
                        val merged = ArrayList<String>()
                        var batchIndex = 0
                        // A single block becomes one batch; otherwise oj0.b1 builds the batches
                        // from the blocks.
                        for (batchItem in if (blocks.size == 1) listOf(blocks) else oj0.b1(blocks, 3, 3)) {
                            val batchNumber = batchIndex + 1
                            val batch = batchItem as List<String>
                            var reportKind = "clinical report"
                            if (reportType != null) {
                                val trimmedType = reportType.trim()
                                if (!trimmedType.isBlank()) {
                                    reportKind = trimmedType
                                }
                            }
                            val batchText = batch.joinToString("\n\n---\n\n")
                            val prompt = EvidenceDigester.localizePrompt(
                                reportLanguage,
                                (
                                    "\n                    Consolidate these evidence notes for later report writing.\n\n                    Report type:\n                    " +
                                        reportKind +
                                        "\n\n                    Rules:\n                    - Use only the notes below.\n                    - Do not add new facts, diagnoses, medication, test names, timelines, or biographical details.\n                    - Remove repetition and prompt-like text.\n                    - Keep uncertainty and contradictions.\n                    - Omit categories without support; do not fill every category with missing markers.\n                    - Write concise professional working notes in " +
                                        languageName +
                                        ".\n\n                    Merge pass:\n                    " +
                                        pass + "\n\n                    Notes:\n                    " + batchText + "\n                "
                                    ).trimIndent()
                            )
                            val response = runCatching {
                                client.generate(prompt, 720, 0.08f, Math.max(timeoutMs, 180000L))
                            }.getOrDefault("") as String
                            var mergedText = EvidenceDigester.cleanResponse(response)
                            // Each merged block starts with a header such as
                            // "MERGE_PASS_2_BATCH_1", using the pass and the 1-based batch number.
                            val builder = StringBuilder().append("MERGE_PASS_" + pass + "_BATCH_" + batchNumber).append('\n')
                            // When the client returns nothing usable, the batch's own text is
                            // kept, so no notes are lost in a pass.
                            if (mergedText.isBlank()) {
                                mergedText = batch.joinToString("\n\n")
                            }
                            merged.add(builder.append(mergedText).append('\n').toString())
                            batchIndex = batchNumber
                        }
                        // The next pass works on this pass's merged blocks.
                        pass++
                        blocks = merged
                    }
                    var digestText = EvidenceDigester.cleanResponse(blocks.joinToString("\n\n"))
                    // A blank digest falls back to the segment summaries joined by blank lines.
                    if (digestText.isBlank()) {
                        digestText = notes.joinToString("\n\n") { it.summary }.trim()
                    }
                    // The digest is checked against the full normalized transcript; any reported
                    // issue replaces it with extractive material.
                    val issues = EvidenceValidator.findIssues(digestText, text, "session_evidence_digest")
                    if (!issues.isEmpty()) {
                        // The fallback takes each segment's extractive summary, keeps its
                        // non-blank lines and prefixes each with that segment's label.
                        val evidenceLines = ArrayList<String>()
                        for (segment in segments) {
                            val material = segment.text
                            val extractedLines = EvidenceDigester.extractiveSummary(material).lines()
                            val keptLines = ArrayList<String>()
                            for (extracted in extractedLines) {
                                if (!extracted.isBlank()) {
                                    keptLines.add(extracted)
                                }
                            }
                            val labeledLines = ArrayList<String>(keptLines.size)
                            for (kept in keptLines) {
                                labeledLines.add(segment.label() + ": " + kept)
                            }
                            evidenceLines.addAll(labeledLines)
                        }
                        // The fallback keeps the notes and the issues, and passes 2800 as the
                        // limit to limitLength.
                        val fallback = EvidenceDigester.limitLength(2800, evidenceLines.joinToString("\n"))
                        digest = EvidenceDigest(fallback, notes, issues, true)
                    } else {
                        digest = EvidenceDigest(EvidenceDigester.limitLength(2800, digestText), notes, true)
                    }
                } else {
                    // With no segments, the text passed through rg4.f0 with 6500 and then trimmed
                    // is used, and no notes are kept.
                    digest = EvidenceDigest(rg4.f0(6500, text).trim().toString(), emptyNotes, false)
                }
            }
            if (!digest.issues.isEmpty()) {
                "Evidence digest fell back to extractive material: ".plus(digest.issues.joinToString(" | "))
            }
            val result = digest.text.trim()
            // When the digest is blank after trimming, the result is shortenText applied to the
            // cleaned transcript with 6500, so the method never returns a blank digest for a
            // non-blank transcript.
            return if (result.isBlank()) shortenText(6500, cleaned) else result
        }
    }
}
