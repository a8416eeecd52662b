/*
 * Provides stateless helpers for a report pipeline that drives a language-model client, plus
 * helpers that read SQLite tables into JSON-ready values. generateSection drafts each section in
 * up to three passes, continuing the draft until the model prints [END_SECTION], and returns a
 * fallback text when the result stays too short or fails the checks. mergeSections joins the
 * drafts and may ask the model once to fuse them, but keeps the plain join unless the answer ends
 * in [END_REPORT] and passes validation. buildFinalReport then cleans, reorders and deduplicates
 * the text, while isFragment serves as the shared completeness test. Everything lives in the
 * companion; its fields are created once and no function keeps state between calls.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.util.Base64
import com.google.android.gms.tasks.OnFailureListener
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

/**
 * Carries only the kind value passed at construction; the companion below creates the shared
 * instances and holds all behaviour shown here.
 */
class BackupRestorer(val kind: Int) : PromptProvider, OnFailureListener, Loggable, Formatter, Localizable, Cacheable, Resettable {

    companion object {
        /**
         * Nine shared Vector2 constants, one for each pairing of -1, 0 and 1 as x and y.
         */
        @JvmField val OFFSET_MINUS_MINUS = Vector2(-1f, -1f)
        @JvmField val TOP_CENTER = Vector2(0f, -1f)
        @JvmField val OFFSET_PLUS_MINUS = Vector2(1f, -1f)
        @JvmField val LEFT = Vector2(-1f, 0f)
        @JvmField val CENTER = Vector2(0f, 0f)
        @JvmField val RIGHT = Vector2(1f, 0f)
        @JvmField val BOTTOM_LEFT = Vector2(-1f, 1f)
        @JvmField val BOTTOM_CENTER = Vector2(0f, 1f)
        @JvmField val BOTTOM_END = Vector2(1f, 1f)
        /**
         * Three shared AnchorToken constants for the values -1, 0 and 1.
         */
        @JvmField val NEGATIVE_UNIT = AnchorToken(-1f)
        @JvmField val ZERO_DP = AnchorToken(0f)
        @JvmField val UNIT_DP = AnchorToken(1f)
        /**
         * Three shared SpacingToken constants for the values -1, 0 and 1.
         */
        @JvmField val NEGATIVE_SPACING = SpacingToken(-1f)
        @JvmField val ZERO_SPACING = SpacingToken(0f)
        @JvmField val POSITIVE_SPACING = SpacingToken(1f)
        /**
         * Shared instances, one per listed kind number, created once when the companion is
         * initialized so callers can reuse them instead of constructing new ones.
         */
        @JvmField val KIND_2 = BackupRestorer(2)
        @JvmField val KIND_3 = BackupRestorer(3)
        @JvmField val KIND_4 = BackupRestorer(4)
        /**
         * All four bounds are NaN, so any numeric comparison against them evaluates to false.
         */
        @JvmField val UNSET_BOUNDS = RangeSource(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
        @JvmField val KIND_6 = BackupRestorer(6)
        @JvmField val KIND_7 = BackupRestorer(7)
        @JvmField val KIND_8 = BackupRestorer(8)
        @JvmField val KIND_9 = BackupRestorer(9)
        @JvmField val KIND_10 = BackupRestorer(10)
        @JvmField val KIND_11 = BackupRestorer(11)
        @JvmField val KIND_12 = BackupRestorer(12)
        @JvmField val KIND_13 = BackupRestorer(13)

        /**
         * Liefert das Ausgabe-Token-Budget fuer die Section-Phase.
         *
         * Die Abschnittslaenge (mindestens 38) wird mit 8/5 skaliert, das Token-Limit mit 3/5;
         * der groessere Wert wird auf 260..1100 begrenzt.
         */
        @JvmStatic
        fun sectionTokenBudget(config: RequestConfig): Int = (config.sectionWords.coerceAtLeast(38) * 8 / 5)
            .coerceAtLeast(config.tokenLimit * 3 / 5)
            .coerceIn(260, 1100)

        /**
         * Extrahiert den Wert aus Cursor-Spalte i passend zum Spaltentyp.
         *
         * NULL-Werte werden explizit JSONObject.NULL; Blobs werden zu {"__type":"blob", "b64":"..."}
         * Strukturen. Text- und Numeric-Werte bleiben direkt serialisierbar.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun readColumnValue(cursor: Cursor, i: Int): Any = when (cursor.getType(i)) {
            // A SQL NULL becomes JSONObject.NULL rather than Kotlin null, because put() with a
            // null value removes the key instead of storing it.
            Cursor.FIELD_TYPE_NULL -> JSONObject.NULL
            // Integers are read as Long so 64-bit column values keep their full range.
            Cursor.FIELD_TYPE_INTEGER -> cursor.getLong(i)
            Cursor.FIELD_TYPE_FLOAT -> cursor.getDouble(i)
            // Blob bytes are Base64-encoded without line breaks and wrapped in an object tagged
            // with __type blob, which distinguishes them from string cells in the output.
            Cursor.FIELD_TYPE_BLOB -> JSONObject()
                .put("__type", "blob")
                .put("b64", Base64.encodeToString(cursor.getBlob(i), Base64.NO_WRAP))
            else -> cursor.getString(i)
        }

        /**
         * Baut ein tolerantes Heading-Pattern fuer einen Abschnittsnamen.
         *
         * Quotiert den Titel immer ueber Pattern.quote, behandelt Markdown-Praefixe,
         * Nummerierung und Doppelpunkte optional.
         */
        @JvmStatic
        fun headingPattern(title: String): TextPattern {
            // Surrounding whitespace is dropped so the quoted title matches the heading text
            // itself.
            val normalized = title.trim()
            // With (?im) the match is case-insensitive and anchored per line; [^\S\r\n] means
            // horizontal whitespace only, so the pattern never spans a line break. It accepts
            // indentation, up to six # signs, an optional Arabic or Roman numeral followed by .,
            // ), / or -, the literal title and an optional colon; for the title Summary it matches
            // "## 2) Summary:" and "iv. summary" but not "Summary of findings".
            return TextPattern(
                "(?im)^[^\\S\\r\\n]*(?:#{1,6}\\s*)?" +
                    "(?:(?:\\d+|[ivxlcdmIVXLCDM]+)\\s*[.)/\\-]+\\s*)?" +
                    Pattern.quote(normalized) +
                   "[^\\S\\r\\n]*:?[^\\S\\r\\n]*$")
        }

        /**
         * Bereinigt den Rohbericht, ordnet ihn nach den bekannten Abschnitten des Berichtstyps
         * und entfernt doppelte Absaetze.
         */
        @JvmStatic
        fun buildFinalReport(rawText: String, reportType: String, placeholder: String, sectionTitles: List<Any>): String {
            val marker = ReportValidator.stripPromptLines(rawText, placeholder, sectionTitles)
            // The lookup by reportType decides whether the text is rebuilt section by section or
            // only trimmed.
            val stringSet = ReportSectionParser.sectionsByType[reportType]
            // Report types without a registered section list skip reordering and only lose
            // carriage returns and outer whitespace.
            var reconstructed = if (stringSet == null) {
                marker.replace("\r", "").trim()
            } else {
                // Caller-supplied titles win; an empty list falls back to the titles registered
                // for the type, and the chosen list also fixes the output order.
                val effective = sectionTitles.ifEmpty { stringSet.map { it.title } }
                // The text is split at the effective titles, and each title is then rendered
                // through ResultFormatter with the split result and the placeholder, joined by
                // blank lines.
                val positionMap = ReportSectionParser.splitByTitles(marker.replace("\r", "").trim(), effective)
                effective.joinToString(
                    separator = "\n\n",
                    transform = ResultFormatter(stringSet, positionMap, placeholder)
                ).trim()
            }

            // Cleaning runs after reconstruction, so it also applies to text produced by the
            // formatter.
            reconstructed = ReportValidator.cleanText(reconstructed)
            // Only for these five report types are client terms rewritten to patient terms; the
            // word boundaries leave longer words such as Klientel untouched.
            if (reportType in setOf(
                    "de_ptv3_gutachterbericht",
                    "de_fortfuehrung_umwandlung",
                    "erstantrag_ptv3_de",
                    "umwandlungsantrag_kzt_lzt_de",
                    "fortfuehrungsantrag_lzt_de"))
            {
                // Capitalised and lowercase forms need separate replacements because these regexes
                // are case-sensitive; a lowercase match is replaced by the capitalised Patient or
                // Patientin.
                reconstructed = reconstructed.replace(Regex("\\bKlientin\\b"), "Patientin")
                reconstructed = reconstructed.replace(Regex("\\bKlient\\b"), "Patient")
                reconstructed = reconstructed.replace(Regex("\\bklientin\\b"), "Patientin")
                reconstructed = reconstructed.replace(Regex("\\bklient\\b"), "Patient")
                reconstructed = reconstructed.replace(Regex("\\bClient\\b"), "Patient")
                reconstructed = reconstructed.replace(Regex("\\bclient\\b"), "Patient")
            }
            // Report types containing emdr in any letter case keep their asterisks and line
            // layout; all others are flattened below.
            if (!reportType.contains("emdr", ignoreCase = true)) {
                // Noise matches become spaces, single and double asterisks are removed, and then
                // every whitespace run, newlines included, collapses to one space. The text
                // therefore leaves this chain as a single line, and the paragraph split further
                // down finds one block for these report types.
                reconstructed = ReportValidator.noisePattern.replace(reconstructed, " ")
                    .replace(Regex("\\*{1,2}"), "")
                    .replace(Regex("\\s+"), " ")
                    .replace(Regex("\\n\\s+"), "\n")
            }

            // Lange Absaetze (ab 80 Zeichen) werden nur einmal uebernommen.
            val seen = linkedSetOf<String>()
            // Collects the kept paragraphs in their original order.
            val deduped = ArrayList<String>()
            // Paragraphs are separated by two or more newlines; each is trimmed and blank ones are
            // dropped on the next line.
            val blocks = reconstructed.replace("\r", "").split(Regex("\n{2,}")).map { it.trim() }
            val filteredBlocks = blocks.filter { !it.isBlank() }
            for (block in filteredBlocks) {
                // Duplicates are judged on the normalized form, so paragraphs that differ only in
                // what normalizeForComparison removes count as equal.
                val key = ReportValidator.normalizeForComparison(block)
                // Keys shorter than 80 characters are always kept; a longer key is kept only when
                // add() reports it as new. Example: two identical 120-character paragraphs yield
                // one copy, two identical 40-character lines yield both.
                if (key.length < 80 || seen.add(key)) {
                    deduped.add(block)
                }
            }
            // Rejoining with exactly one blank line gives uniform spacing between the kept
            // paragraphs.
            reconstructed = deduped.joinToString("\n\n").trim()
            reconstructed = reconstructed.replace(Regex("\n{3,}"), "\n\n")

            return reconstructed.trim()
        }

        /**
         * Startet einen Berichtslauf fuer die angegebene Eingabe.
         */
        @JvmStatic
        fun startReport(
            context: Context,
            reportId: String,
            inputContext: String
        ): ClientReport {
            // Delegates to ReportGenerator.generate with only the context, id and input; the other
            // arguments are passed as null or DefaultArguments.EMPTY.
            return ReportGenerator.generate(
                context,
                reportId,
                inputContext,
                null,
                null,
                DefaultArguments.EMPTY,
                null
            )
        }

        /**
         * Interner Section-Call mit bis zu drei Durchgaengen; ohne verwertbares Ergebnis
         * wird der Fallback-Text geliefert.
         */
        @JvmStatic
        fun generateSection(
            client: LlmClient,
            prompt: String,
            sectionTitle: String,
            n: Int,
            tokenBudget: Int,
            att: String,
            sectionLabel: String,
            at: Long
        ): String {
            // Accumulates the text of every pass that produced content, separated by single
            // newlines; later passes show it back to the model as the draft so far.
            val merged = StringBuilder()
            // At least one and at most three model calls are made whatever n is, so n = 0 still
            // gives one pass.
            val passLimit = n.coerceIn(1, 3)
            // Example: tokenBudget 600 gives 180; 260 gives 78, raised to 110; 1100 gives 330,
            // capped at 260. The acceptance test divides this by 3 and clamps it to 35..80 words,
            // so these require 60, 36 and 80 words.
            val minMergeChars = (tokenBudget * 3 / 10).coerceIn(110, 260)
            // True only when the last pass that produced text contained [END_SECTION]; it selects
            // the acceptance rule after the loop.
            var sawEndMarker = false

            for (pass in 0 until passLimit) {
                // The first pass sends the prompt unchanged; later passes append the draft so far
                // and continuation instructions, including the literal [END_SECTION] marker, the
                // pass number counted from 1 and the section title.
                val p = if (pass == 0) {
                    prompt
                } else {
                    // The instruction texts for the continuation are looked up with sectionLabel.
                    val t = getPromptsForLanguage(sectionLabel)
                    StringBuilder().append(prompt).append(
                        "\n\n").append(t.continuationIntro).append('\n').append(t.draftLabel).append('\n').append(merged.toString().trim()).append("\n\n").append(
                        t.continueInstruction).append('\n').append(t.noRepeatInstruction).append('\n').append(t.styleInstruction).append('\n').append(t.endMarkerInstruction).append(" [END_SECTION].\n").append(
                        t.outputInstruction).append('\n').append(t.passLabel).append(": ").append(
                        pass + 1).append('\n').append(t.sectionTitleLabel).append(": ").append(sectionTitle).append('\n')
                        .toString().trim()
                }

                // Any exception from the client becomes an empty answer, which counts as an
                // unproductive pass instead of aborting the section; the call uses temperature
                // 0.13 and forwards at unchanged.
                val raw = runCatching {
                    client.generate(p, tokenBudget, 0.13f, at)
                }.getOrDefault("")
                // Both markers are removed before cleaning so they never reach the draft; the
                // end-marker check below reads raw instead.
                val cleaned = stripPromptLines(
                    raw.replace("[END_SECTION]", "")
                        .replace("[END_REPORT]", "")
                        .replace("\r", "")
                        .trim(),
                    sectionTitle, "")
                // A leading copy of the section title followed by a colon is removed
                // case-insensitively; Pattern.quote keeps regex characters in the title literal.
                val trimmed = cleaned.replace(Regex("^${Pattern.quote(sectionTitle)}\\s*:\\s*", RegexOption.IGNORE_CASE), "").trim()

                // Only a pass with non-blank raw and cleaned text extends the draft; an empty pass
                // moves on to the next one, and on the last pass the loop ends either way.
                if (!raw.isBlank() && !trimmed.isBlank()) {
                    if (!trimmed.isBlank()) {
                        if (merged.isNotEmpty()) merged.append("\n")
                        merged.append(trimmed)
                    }
                    // Set from this pass alone, so an earlier marker-free pass does not matter
                    // once a later pass ends the section.
                    sawEndMarker = raw.contains("[END_SECTION]", ignoreCase = false)
                    if (sawEndMarker) {
                        break
                    }
                } else if (pass >= passLimit - 1) {
                    break
                }
            }

            val finalDraft = merged.toString().trim()
            // Without the end marker the draft must be non-blank, reach the word threshold and
            // pass the fragment and validator checks; otherwise the fallback text for att and
            // sectionLabel is returned.
            if (!sawEndMarker) {
                if (!finalDraft.isBlank() &&
                    wordCount(finalDraft) >= (minMergeChars / 3).coerceIn(35, 80) &&
                    !isFragment(finalDraft) &&
                    !ReportValidator.looksInvalid(finalDraft) &&
                    !ReportValidator.looksIncomplete(finalDraft)
                ) {
                    return finalDraft
                }
                return fallbackText(att, sectionLabel)
            }
            // With the marker any non-blank draft is accepted, however short.
            return if (finalDraft.isBlank()) fallbackText(att, sectionLabel) else finalDraft
        }

        /**
         * Listet alle Tabellen der Datenbank ausser sqlite_%-, android_%-Tabellen und room_master_table auf.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun listUserTables(db: SqlDatabase): ArrayList<String> {
            val list = ArrayList<String>()
            // Filters internal tables by name; in LIKE the underscore matches any single
            // character, so the patterns also drop names such as sqliteX or androidX. The cursor
            // is closed by use even when reading throws.
            db.query(
                "SELECT name FROM sqlite_master " +
                    "WHERE type='table' " +
                    "AND name NOT LIKE 'sqlite_%' " +
                    "AND name NOT LIKE 'android_%' " +
                    "AND name != 'room_master_table'"
            ).use { query ->
                val idx = query.getColumnIndexOrThrow("name")
                // Names are collected in whatever order SQLite returns them, since the query has
                // no ORDER BY.
                while (query.moveToNext()) {
                    list.add(query.getString(idx))
                }
            }
            return list
        }

        /**
         * Liefert die Spaltennamen einer Tabelle; Backticks im Tabellennamen werden verdoppelt.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun listColumns(db: SqlDatabase, table: String): LinkedHashSet<String> {
            val out = LinkedHashSet<String>()
            // Doubling backticks keeps a name containing a backtick inside the quoted identifier,
            // so the name cannot end the quotes early.
            val safe = table.replace("`", "``")
            db.query(
                "PRAGMA table_info(`$safe`)"
            ).use { query ->
                val idx = query.getColumnIndexOrThrow("name")
                while (query.moveToNext()) {
                    out.add(query.getString(idx))
                }
            }
            return out
        }

        /**
         * Erkennt leere, mit Doppelpunkt endende, ohne Satzende abbrechende oder auf ein
         * haengendes Wort endende Texte.
         */
        @JvmStatic
        fun isFragment(s: String): Boolean {
            val s1 = s.trim()
            // Text counts as a fragment when it is blank, ends in a colon, or is longer than 80
            // characters without ending in one of the listed characters; only text that is short
            // or ends in such a character reaches the last-word test. Example: a 120-character
            // sentence ending in "weiter" returns true, while the same sentence ending in
            // "weiter." goes on to the last-word test.
            if (!s1.isBlank() && !s1.endsWith(':') && (s1.length <= 80 ||
                    listOf('.', '!', '?', ':', '"', '\u201d', ')').contains(s1.last()))
            ) {
                // The last whitespace-separated word keeps its punctuation, so "und." is not
                // matched by the sets below while a bare "und" is.
                val words = s1.split(Regex("\\s+"))
                val last = words.lastOrNull() ?: ""
                // A trailing single letter from this set marks the text as cut off.
                if (last.length == 1 && last.lowercase(Locale.ROOT) in setOf(
                        "s",
                        "o",
                        "a",
                        "p",
                        "d"
                    )
                ) {
                    return true
                }
                // Ending on one of these conjunctions or prepositions marks the text as
                // unfinished; the word is lowercased first, so "Und" also matches. Example: "Der
                // Verlauf war stabil und" returns true.
                return last.lowercase(Locale.ROOT) in setOf(
                    "und",
                    "oder",
                    "mit",
                    "von",
                    "für",
                    "auf",
                    "in",
                    "the",
                    "and",
                    "or",
                    "with",
                    "for",
                    "to",
                )
            }
            // Reached for blank text, a trailing colon, or long text without one of the listed
            // closing characters.
            return true
        }

        /**
         * Fuehrt fertige Abschnittstexte per Modellaufruf zu einem Endbericht zusammen; ist das
         * Ergebnis unvollstaendig oder ungueltig, bleibt die einfache Verkettung der Abschnitte.
         */
        @JvmStatic
        fun mergeSections(
            restorer: BackupRestorer,
            client: LlmClient,
            prompt: String,
            identifier: String,
            outputLanguage: String?,
            sectionBlocks: ArrayList<Any>,
            placeholder: String,
            specs: List<Any>,
            forceReconstruction: Boolean
        ): String {
            // With no drafts neither the join nor the model call runs.
            if (sectionBlocks.isEmpty()) {
                return ""
            }
            // The plain join is both the model input and the result whenever the model path is
            // skipped or rejected; every element is formatted by SectionBlockFormatter with the
            // placeholder and 3.
            var merged = sectionBlocks.joinToString(
                separator = "\n\n",
                transform = SectionBlockFormatter(placeholder, 3)
            ).trim().trim()

            // When forceReconstruction is true or the join exceeds 12000 characters, the join is
            // returned unchanged without a model call.
            if (!forceReconstruction && merged.length <= 12000) {
                // Evaluates to 1500, because 1900 is clamped to 700..1500; it is the limit
                // argument of the merge call.
                val minimumIterationChars = 1900.coerceIn(700, 1500)
                val generationTemperature = 0.12f

                // The Report line uses outputLanguage when it has non-whitespace text, otherwise
                // the prompt string itself.
                val language = outputLanguage
                    ?.trim()
                    ?.takeIf { !it.isBlank() }
                    ?: prompt
                // One template per language code, each embedding the full join, telling the model
                // to keep placeholder-only sections verbatim and to print [END_REPORT] only when
                // the report is complete.
                val forceReconstructionPrompt = mapOf(
                    "de" to "Du erhältst ausgearbeitete Abschnittstexte für einen klinischen Bericht.\n" +
                        "Bericht: $language\n\n" +
                        "Aufgabe:\n" +
                        "- Fuehre alle Abschnittstexte zu einem vollstaendigen Endbericht zusammen.\n" +
                        "- Behalte jeden enthaltenen Fakt; nichts weglassen.\n" +
                        "- Jeder Abschnittstitel muss genau einmal im Format \"Titel:\" vorkommen.\n" +
                        "- Keine Aufzaehlungszeichen, kein JSON, kein XML, kein Codeblock.\n" +
                        "- Keine neuen Fakten hinzufuegen.\n" +
                        "- Wenn ein Abschnitt nur \"${placeholder}\" enthaelt, uebernimm das unveraendert.\n" +
                        "- Beende die letzte Zeile exakt mit [END_REPORT], wenn der Bericht vollstaendig ist.\n" +
                        "- Wenn der Platz nicht reicht, gib KEINEN Marker aus.\n\n" +
                        "Abschnittstexte:\n" +
                        merged + "\n" +
                        "\n" +
                        "Finaler Bericht:",
                    "en" to "You receive drafted section texts for one clinical report.\n" +
                        "Report: $language\n\n" +
                        "Task:\n" +
                        "- Merge all sections into one complete final report.\n" +
                        "- Keep every factual detail; do not omit content.\n" +
                        "- Every section title must appear exactly once in the form \"Title:\".\n" +
                        "- No bullet lists, no JSON, no XML, no code blocks.\n" +
                        "- Do not add any new facts.\n" +
                        "- If a section contains only \"${placeholder}\", keep it unchanged.\n" +
                        "- End the final line exactly with [END_REPORT] when the report is complete.\n" +
                        "- If you are cut off for space, do not print [END_REPORT].\n\n" +
                        "Section drafts:\n" +
                        merged + "\n" +
                        "\n" +
                        "Final report:",
                    "nl" to "Je ontvangt uitgewerkte sectieteksten voor één klinisch rapport.\n" +
                        "Rapport: $language\n\n" +
                        "Taak:\n" +
                        "- Voeg alle secties samen tot één volledig eindrapport.\n" +
                        "- Behoud elk feitelijk detail; laat niets weg.\n" +
                        "- Elke sectietitel moet exact één keer voorkomen in de vorm \"Titel:\".\n" +
                        "- Geen opsommingstekens, geen JSON, geen XML, geen codeblokken.\n" +
                        "- Voeg geen nieuwe feiten toe.\n" +
                        "- Als een sectie alleen \"${placeholder}\" bevat, neem dat ongewijzigd over.\n" +
                        "- Eindig de laatste regel exact met [END_REPORT] wanneer het rapport compleet is.\n" +
                        "- Als er te weinig ruimte is, druk de marker NIET af.\n\n" +
                        "Sectieconcepten:\n" +
                        merged + "\n" +
                        "\n" +
                        "Eindrapport:",
                    "fr" to "Tu reçois des textes de sections rédigés pour un rapport clinique.\n" +
                        "Rapport : $language\n\n" +
                        "Tâche :\n" +
                        "- Fusionne toutes les sections en un rapport final complet.\n" +
                        "- Conserve chaque détail factuel ; n’omets aucun contenu.\n" +
                        "- Chaque titre de section doit apparaître exactement une fois sous la forme \"Titre :\".\n" +
                        "- Pas de listes à puces, pas de JSON, pas de XML, pas de blocs de code.\n" +
                        "- N’ajoute aucun fait nouveau.\n" +
                        "- Si une section contient uniquement \"${placeholder}\", conserve-la telle quelle.\n" +
                        "- Termine la dernière ligne exactement par [END_REPORT] lorsque le rapport est complet.\n" +
                        "- Si l’espace manque, n’affiche PAS le marqueur.\n\n" +
                        "Brouillons de sections :\n" +
                        merged + "\n" +
                        "\n" +
                        "Rapport final :",
                    "it" to "Ricevi testi di sezioni già redatti per un report clinico.\n" +
                        "Report: $language\n\n" +
                        "Compito:\n" +
                        "- Unisci tutte le sezioni in un report finale completo.\n" +
                        "- Conserva ogni dettaglio fattuale; non omettere contenuti.\n" +
                        "- Ogni titolo di sezione deve comparire esattamente una volta nella forma \"Titolo:\".\n" +
                        "- Niente elenchi puntati, niente JSON, niente XML, niente blocchi di codice.\n" +
                        "- Non aggiungere nuovi fatti.\n" +
                        "- Se una sezione contiene solo \"${placeholder}\", mantienila invariata.\n" +
                        "- Termina l’ultima riga esattamente con [END_REPORT] quando il report è completo.\n" +
                        "- Se lo spazio non basta, NON stampare il marcatore.\n\n" +
                        "Bozze delle sezioni:\n" +
                        merged + "\n" +
                        "\n" +
                        "Report finale:",
                    "es" to "Recibes textos de secciones redactados para un informe clínico.\n" +
                        "Informe: $language\n\n" +
                        "Tarea:\n" +
                        "- Une todas las secciones en un informe final completo.\n" +
                        "- Conserva cada detalle fáctico; no omitas contenido.\n" +
                        "- Cada título de sección debe aparecer exactamente una vez con la forma \"Título:\".\n" +
                        "- Sin listas con viñetas, sin JSON, sin XML, sin bloques de código.\n" +
                        "- No añadas hechos nuevos.\n" +
                        "- Si una sección contiene solo \"${placeholder}\", mantenla sin cambios.\n" +
                        "- Termina la última línea exactamente con [END_REPORT] cuando el informe esté completo.\n" +
                        "- Si falta espacio, NO imprimas el marcador.\n\n" +
                        "Borradores de secciones:\n" +
                        merged + "\n" +
                        "\n" +
                        "Informe final:",
                    "pl" to "Otrzymujesz opracowane teksty sekcji do jednego raportu klinicznego.\n" +
                        "Raport: $language\n\n" +
                        "Zadanie:\n" +
                        "- Połącz wszystkie sekcje w jeden kompletny raport końcowy.\n" +
                        "- Zachowaj każdy fakt; niczego nie pomijaj.\n" +
                        "- Każdy tytuł sekcji musi pojawić się dokładnie raz w formacie \"Tytuł:\".\n" +
                        "- Bez list punktowanych, bez JSON, bez XML i bez bloków kodu.\n" +
                        "- Nie dodawaj żadnych nowych faktów.\n" +
                        "- Jeśli sekcja zawiera tylko \"${placeholder}\", zachowaj ją bez zmian.\n" +
                        "- Zakończ ostatni wiersz dokładnie znacznikiem [END_REPORT], gdy raport jest kompletny.\n" +
                        "- Jeśli zabraknie miejsca, NIE wypisuj znacznika.\n\n" +
                        "Szkice sekcji:\n" +
                        merged + "\n" +
                        "\n" +
                        "Raport końcowy:"
                )

                // LocalizedPrompts.pick selects one template by identifier, and the result is
                // passed through PromptBuilder.wrap before it is sent.
                val reconstructionPrompt = PromptBuilder.wrap(
                    LocalizedPrompts.pick(
                        identifier,
                        forceReconstructionPrompt
                    )
                )
                // A failing call yields an empty string, which fails the end-marker check and
                // keeps the plain join; the call uses temperature 0.12 and 180000 as its last
                // argument.
                val raw = runCatching {
                    client.generate(reconstructionPrompt, minimumIterationChars, generationTemperature, 180000L)
                }.getOrDefault("")
                val cleaned = ReportValidator.stripPromptLines(raw, placeholder, specs)
                // Issues are computed before the acceptance test, and any single issue rejects the
                // model result.
                val issues = ReportSectionParser.findIssues(prompt, cleaned, specs)
                // The marker is searched for in the raw answer, case-sensitively, because the
                // cleaned text may no longer contain it.
                val hasEndMarker = raw.contains("[END_REPORT]", ignoreCase = false)

                // All six conditions must hold; otherwise merged stays the plain join.
                if (hasEndMarker &&
                    !cleaned.isBlank() &&
                    !isFragment(cleaned) &&
                    !ReportValidator.looksInvalid(cleaned) &&
                    ReportValidator.coversSections(cleaned, specs) &&
                    issues.isEmpty()
                ) {
                    // Every element of sectionBlocks must be a SectionDraft here, because the
                    // check below casts each one to read its title.
                    merged = cleaned.trim()
                    // Abschnitte, die im Modellergebnis fehlen, werden angehaengt.
                    val omittedSections = sectionBlocks.filter { block ->
                        !containsSection(merged, (block as SectionDraft).title)
                    }
                    // Missing sections are appended after a blank line in their original order,
                    // formatted with 2 instead of 3.
                    if (omittedSections.isNotEmpty()) {
                        val appended = omittedSections.joinToString(
                            separator = "\n\n",
                            transform = SectionBlockFormatter(placeholder, 2))
                        merged = buildString {
                            append(merged)
                            if (!merged.isBlank()) append("\n\n")
                            append(appended)
                        }.trim()
                    }
                } else {
                    "Section merge incomplete or invalid; falling back to deterministic merge. Issues=" +
                        issues.joinToString(" | ")
                }
            }

            return merged
        }

        /**
         * Waehlt das Request-Timeout nach Berichtstyp und begrenzt es auf 60 s bis 10 min.
         */
        @JvmStatic
        fun requestTimeoutMs(timeoutMs: Int, model: String): Long {
            // The model name is compared in lowercase, so PTV3 also matches.
            val modelLower = model.lowercase(Locale.ROOT)
            val isRipZipV3 = modelLower.contains(
                "ptv3",
                ignoreCase = false
            )
            // Example: a model name containing ptv3 gives 300000 ms regardless of timeoutMs;
            // otherwise a positive timeoutMs gives 180000 and zero or negative gives 60000.
            // timeoutMs only selects the branch and is never used as a duration.
            val programMode = when {
                isRipZipV3 -> 300_000L
                timeoutMs > 0 -> 3 * 60_000L
                else -> 1 * 60_000L
            }
            // All three branch values already lie within 60000..600000, so the clamp returns them
            // unchanged.
            return programMode.coerceIn(60_000L, 600_000L)
        }
    }
}
