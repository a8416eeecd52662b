/*
 * Supports LLM-generated clinical report sections: it supplies a localized set of prompt phrases,
 * cleans raw model output into a single labeled value, and picks output-length budgets. Model text
 * goes through stripPromptLines, then ReportTextCleaner.summarizeSection, then ensureSentenceEnd,
 * all driven by extractLabeledValue, and the result falls back to the caller's fallback or "Not
 * mentioned" when nothing usable remains. addKeywords builds on tokenizeWords to collect distinct
 * keywords in the order they first appear. Two small platform helpers read a content Uri's display
 * name and reset a SQLite AUTOINCREMENT counter. The object keeps no mutable state, so every
 * function can be called in any order and from any thread.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import com.google.android.gms.tasks.OnFailureListener
import java.util.LinkedHashSet
import java.util.regex.Pattern

object BackupRestorer : Formatter, OnFailureListener {

    @JvmField
    val LEFT = AlignmentBias(
        -1f,
        0f
    )
    @JvmField
    val RIGHT = AlignmentBias(
        1f,
        0f
    )
    @JvmField
    val BOTTOM_LEFT = AlignmentBias(
        -1f,
        1f
    )
    @JvmField
    val NEGATIVE_UNIT = StringUtils(-1f)

    /**
     * Each branch passes thirty phrases by position, so a given phrase must sit at the same
     * argument index in every language; adding or reordering one means changing all seven branches
     * the same way.
     */
    @JvmStatic
    fun getPromptsForLanguage(language: String): PromptTemplate {
        // Matching uses the normalized code, and anything other than de, nl, fr, it, es or pl
        // falls to the English set, whether that is "en", an unknown code or an empty string.
        return when (PromptBuilder.normalizeLanguage(language)) {
            "de" -> PromptTemplate(
                "Schreibe einen professionellen deutschen Bericht.",
                "Berichtstitel",
                "Ziellänge: ungefähr",
                "Formal, sachlich, präzise, ohne Meta-Sprache.",
                "Nur Transkript und Vorlage verwenden. Nichts erfinden.",
                "Keine Aufzählungen, kein JSON/XML, keine Erklärungen.",
                "Wenn etwas fehlt, schreibe exakt:",
                "Vorlagenhinweise:",
                "Transkript:",
                "Schreibe genau einen Abschnitt.",
                "Abschnitt",
                "4 bis 8 klare Sätze.",
                "Wenn es keine Belege gibt, gib exakt aus:",
                "Abschnittshinweis:",
                "Vorlagenregeln:",
                "Transkriptauszug:",
                "Nur denselben Abschnitt fortsetzen.",
                "Aktueller Entwurf:",
                "Exakt an der letzten inhaltlichen Stelle fortfahren.",
                "Wiederhole den vorhandenen Entwurf nicht.",
                "Beginne keinen neuen Abschnitt.",
                "Wenn vollständig, ende exakt mit",
                "Wenn unvollständig, keinen Marker ausgeben.",
                "Durchgang",
                "Reparaturanweisungen:",
                "Schreibe nur diesen Abschnitt neu.",
                "Behalte jeden belegten Fakt.",
                "Entferne Promptreste, Aufzählungen, Metatext und Erklärungen.",
                "Ergänze fehlende erforderliche Details nur, wenn das Transkript sie belegt.",
                "Zu korrigierende Probleme:"
            )

            "nl" -> PromptTemplate(
                "Schrijf een professioneel klinisch verslag in het Nederlands.",
                "Verslagtitel",
                "Streeflengte: ongeveer",
                "Gebruik een formele, precieze en patiëntveilige klinische stijl.",
                "Gebruik uitsluitend bewijs uit het transcript en de beschikbare verslagsjabloon.",
                "Verzin geen inhoud, leg het verslagformat niet uit en gebruik geen opsommingen, JSON, XML of codeblokken.",
                "Als een vereist detail niet onderbouwd is, schrijf dan op de passende plaats exact",
                "Sjabloonaanwijzingen:",
                "Transcript:",
                "Schrijf exact één verslagsectie in het Nederlands.",
                "Sectie",
                "Schrijf 4 tot 8 duidelijke klinische zinnen in professionele lopende tekst.",
                "Als er geen onderbouwing is voor deze sectie, geef exact uit:",
                "Sectieaanwijzing:",
                "Sjabloonregels:",
                "Transcriptexcerpt:",
                "Ga verder met dezelfde sectie in het Nederlands.",
                "Huidige concepttekst:",
                "Ga exact verder waar de concepttekst stopte.",
                "Herhaal de bestaande concepttekst niet.",
                "Begin geen nieuwe sectie.",
                "Als de sectie volledig is, eindig de laatste regel exact met",
                "Als de sectie nog onvolledig is, druk de marker niet af.",
                "Ronde",
                "Herstelinstructies:",
                "Herschrijf alleen deze sectie.",
                "Behoud elk onderbouwd feit.",
                "Verwijder promptresten, opsommingen, metatekst en uitleg.",
                "Vul ontbrekende vereiste details alleen aan als het transcript ze ondersteunt.",
                "Te herstellen problemen:"
            )

            "fr" -> PromptTemplate(
                "Rédige un rapport clinique professionnel en français.",
                "Titre du rapport",
                "Longueur cible : environ",
                "Utilise un style clinique formel, précis et sûr pour le patient.",
                "Utilise uniquement les éléments du transcript et du modèle de rapport disponible.",
                "N'invente aucun contenu, n'explique pas le format du rapport et n'utilise ni puces, ni JSON, ni XML, ni blocs de code.",
                "Si un détail requis n'est pas étayé, écris exactement à l'endroit approprié",
                "Indications du modèle :",
                "Transcript :",
                "Rédige exactement une section de rapport en français.",
                "Section",
                "Rédige 4 à 8 phrases cliniques claires en prose professionnelle.",
                "S'il n'existe aucun élément pour cette section, écris exactement :",
                "Indication de section :",
                "Règles du modèle :",
                "Extrait du transcript :",
                "Continue la même section en français.",
                "Brouillon actuel :",
                "Continue exactement à l'endroit où le brouillon s'est arrêté.",
                "Ne répète pas le brouillon existant.",
                "Ne commence pas une nouvelle section.",
                "Lorsque la section est complète, termine la dernière ligne exactement par",
                "Si elle est encore incomplète, n'imprime pas le marqueur.",
                "Passage",
                "Instructions de correction :",
                "Réécris uniquement cette section.",
                "Conserve chaque fait étayé.",
                "Supprime les restes de prompt, les puces, le métatexte et les explications.",
                "Complète les détails requis manquants uniquement si le transcript les étaye.",
                "Problèmes à corriger :"
            )

            "it" -> PromptTemplate(
                "Scrivi un rapporto clinico professionale in italiano.",
                "Titolo del rapporto",
                "Lunghezza obiettivo: circa",
                "Usa uno stile clinico formale, preciso e sicuro per il paziente.",
                "Usa solo evidenze dalla trascrizione e dalla guida del modello disponibile.",
                "Non inventare contenuti, non spiegare il formato del rapporto e non usare elenchi, JSON, XML o blocchi di codice.",
                "Se un dettaglio richiesto non è supportato, scrivi esattamente nel punto appropriato",
                "Guida del modello:",
                "Trascrizione:",
                "Scrivi esattamente una sezione del rapporto in italiano.",
                "Sezione",
                "Scrivi da 4 a 8 frasi cliniche chiare in prosa professionale.",
                "Se non c'è supporto per questa sezione, restituisci esattamente:",
                "Guida della sezione:",
                "Regole del modello:",
                "Estratto della trascrizione:",
                "Continua la stessa sezione in italiano.",
                "Bozza attuale:",
                "Continua esattamente dal punto in cui la bozza si è interrotta.",
                "Non ripetere la bozza esistente.",
                "Non iniziare una nuova sezione.",
                "Quando la sezione è completa, termina l'ultima riga esattamente con",
                "Se è ancora incompleta, non stampare il marker.",
                "Passaggio",
                "Istruzioni di riparazione:",
                "Riscrivi solo questa sezione.",
                "Mantieni ogni fatto supportato.",
                "Rimuovi residui del prompt, elenchi, metatesto e spiegazioni.",
                "Completa i dettagli richiesti mancanti solo se supportati dalla trascrizione.",
                "Problemi da correggere:"
            )

            "es" -> PromptTemplate(
                "Escribe un informe clínico profesional en español.",
                "Título del informe",
                "Longitud objetivo: aproximadamente",
                "Usa un estilo clínico formal, preciso y seguro para el paciente.",
                "Usa solo evidencias de la transcripción y de la guía de plantilla disponible.",
                "No inventes contenido, no expliques el formato del informe y no uses viñetas, JSON, XML ni bloques de código.",
                "Si un detalle requerido no está respaldado, escribe exactamente en el lugar adecuado",
                "Guía de plantilla:",
                "Transcripción:",
                "Escribe exactamente una sección del informe en español.",
                "Sección",
                "Escribe de 4 a 8 frases clínicas claras en prosa profesional.",
                "Si no hay respaldo para esta sección, emite exactamente:",
                "Guía de la sección:",
                "Reglas de plantilla:",
                "Extracto de la transcripción:",
                "Continúa la misma sección en español.",
                "Borrador actual:",
                "Continúa exactamente donde terminó el borrador.",
                "No repitas el borrador existente.",
                "No inicies una nueva sección.",
                "Cuando la sección esté completa, termina la última línea exactamente con",
                "Si todavía está incompleta, no imprimas el marcador.",
                "Pasada",
                "Instrucciones de reparación:",
                "Reescribe solo esta sección.",
                "Conserva cada hecho respaldado.",
                "Elimina restos del prompt, viñetas, metatexto y explicaciones.",
                "Completa los detalles requeridos faltantes solo si la transcripción los respalda.",
                "Problemas que corregir:"
            )

            "pl" -> PromptTemplate(
                "Napisz profesjonalny raport kliniczny po polsku.",
                "Tytuł raportu",
                "Docelowa długość: około",
                "Użyj formalnego, precyzyjnego i bezpiecznego dla pacjenta stylu klinicznego.",
                "Używaj wyłącznie informacji z transkryptu i dostępnych wskazówek szablonu raportu.",
                "Nie wymyślaj treści, nie wyjaśniaj formatu raportu i nie używaj wypunktowań, JSON, XML ani bloków kodu.",
                "Jeśli wymagany szczegół nie jest potwierdzony, wpisz dokładnie w odpowiednim miejscu",
                "Wskazówki szablonu:",
                "Transkrypt:",
                "Napisz dokładnie jedną sekcję raportu po polsku.",
                "Sekcja",
                "Napisz 4 do 8 jasnych zdań klinicznych profesjonalną prozą.",
                "Jeśli nie ma potwierdzenia dla tej sekcji, wypisz dokładnie:",
                "Wskazówka sekcji:",
                "Reguły szablonu:",
                "Fragment transkryptu:",
                "Kontynuuj tę samą sekcję po polsku.",
                "Aktualny szkic:",
                "Kontynuuj dokładnie od miejsca, w którym skończył się szkic.",
                "Nie powtarzaj istniejącego szkicu.",
                "Nie zaczynaj nowej sekcji.",
                "Gdy sekcja jest kompletna, zakończ ostatni wiersz dokładnie znacznikiem",
                "Jeśli nadal jest niekompletna, nie drukuj znacznika.",
                "Przebieg",
                "Instrukcje naprawy:",
                "Przepisz tylko tę sekcję.",
                "Zachowaj każdy potwierdzony fakt.",
                "Usuń pozostałości promptu, wypunktowania, metatekst i wyjaśnienia.",
                "Uzupełnij brakujące wymagane szczegóły tylko wtedy, gdy transkrypt je potwierdza.",
                "Problemy do poprawienia:"
            )

            else -> PromptTemplate(
                "Write a professional clinical report in English.",
                "Report title",
                "Target length: about",
                "Use a formal, precise, patient-safe clinical style.",
                "Use only evidence from the transcript and the available report template guidance.",
                "Do not invent facts, do not explain the report format, and do not use bullet points, JSON, XML, or code blocks.",
                "If a required detail is not supported, write exactly",
                "Template guidance:",
                "Transcript:",
                "Write exactly one clinical report section in English.",
                "Section",
                "Write 4 to 8 clear clinical sentences in professional prose.",
                "If there is no support for this section, output exactly:",
                "Section guidance:",
                "Template rules:",
                "Transcript excerpt:",
                "Continue the same section in English.",
                "Current draft:",
                "Continue exactly where the draft stopped.",
                "Do not repeat the existing draft.",
                "Do not start a new section.",
                "When the section is complete, end the final line exactly with",
                "If it is still incomplete, do not print the marker.",
                "Pass",
                "Repair instructions:",
                "Rewrite only this section.",
                "Keep every supported fact.",
                "Remove prompt leakage, bullets, meta text, and explanations.",
                "Fill missing required details only when the transcript supports them.",
                "Issues to fix:"
            )
        }
    }

    /**
     * Gives the word meaning "words" in each language, keyed by the same two-letter codes as
     * getPromptsForLanguage; PromptBuilder.localizeWord does the lookup and any fallback for codes
     * missing from the map.
     */
    @JvmStatic
    fun localizeWordsLabel(language: String): String {
        return PromptBuilder.localizeWord(
            language,
            mapOf(
                "de" to "Wörter",
                "en" to "words",
                "nl" to "woorden",
                "fr" to "mots",
                "it" to "parole",
                "es" to "palabras",
                "pl" to "słów"
            )
        )
    }

    /**
     * Returns the provider's DISPLAY_NAME for the Uri, or else a name taken from the Uri itself,
     * so callers always get a non-null string.
     */
    @JvmStatic
    fun readDisplayName(context: Context, uri: Uri): String {
        val fallback = uri.lastPathSegment ?: uri.toString()
        // runCatching turns any exception from the query or cursor, such as a permission error,
        // into the fallback, and use closes the cursor even when reading throws.
        return runCatching {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // getColumnIndex gives -1 when the provider lacks the column and moveToFirst
                    // is false for an empty cursor; both cases, like a null cursor or a null name,
                    // yield the fallback.
                    if (nameIndex >= 0 && cursor.moveToFirst()) {
                        cursor.getString(nameIndex) ?: fallback
                    } else {
                        fallback
                    }
                } ?: fallback
        }.getOrDefault(fallback)
    }

    /**
     * Turns raw model output for one labeled section into a single clean value. The result is
     * either the fallback (or "Not mentioned" when the fallback is blank), or cleaned text that
     * ends in terminal punctuation.
     */
    @JvmStatic
    fun extractLabeledValue(
        label: String,
        raw: String,
        fallback: String,
        genericTokens: List<String>
    ): String {
        // Echoed prompt lines are removed first so the cleaner never sees instructions such as
        // "Transcript:" as content.
        val noPromptLines = stripPromptLines(
            raw = raw,
            label = label,
            fallback = fallback
        )
        val sanitized = ReportTextCleaner.summarizeSection(
            label,
            noPromptLines,
            fallback,
            genericTokens
        )
        // When nothing survives cleaning or the text is a placeholder, the fallback is returned at
        // once, and ensureSentenceEnd is not applied to it.
        if (sanitized.isBlank() || isPlaceholder(sanitized)) {
            return if (fallback.isBlank()) "Not mentioned" else fallback
        }

        // Pattern.quote escapes regex metacharacters in the label; without MULTILINE the ^ anchor
        // matches only at the very start, so only a leading "Label:" is removed.
        val labelPrefix = Regex(
            "^" + Pattern.quote(label) + "\\s*:\\s*",
            RegexOption.IGNORE_CASE
        )
        // For example, with label "Diagnosis", the text "diagnosis : Viral infection" becomes
        // "Viral infection" and finally "Viral infection.".
        val stripped = sanitized.replace(labelPrefix, "").trim()
        // If the text was only the label and a colon, stripping leaves it blank and the fallback
        // is used in its place.
        val chosen = if (stripped.isBlank()) {
            fallback.ifBlank { "Not mentioned" }
        } else {
            stripped
        }
        // A case-insensitive match returns the fallback in its own casing and without an added
        // period; for example, model text "not documented" with fallback "Not documented" yields
        // "Not documented".
        if (chosen.equals(fallback, ignoreCase = true)) {
            return if (fallback.isBlank()) "Not mentioned" else fallback
        }
        return ensureSentenceEnd(chosen)
    }

    /**
     * Trims the text and adds a period unless it already ends in '.', '!', '?' or ':'; blank input
     * comes back as an empty string. For example, "No fever" becomes "No fever." while "Plan:" is
     * unchanged, and "(stable)" becomes "(stable)." because ')' is not a terminal character.
     */
    @JvmStatic
    fun ensureSentenceEnd(text: String): String {
        val normalized = text.trim()
        if (normalized.isEmpty()) return normalized
        val terminal = normalized.last()
        return if (terminal in listOf('.', '!', '?', ':')) normalized else "$normalized."
    }

    /**
     * Adds each token of four or more characters from all values into the caller's set, which
     * keeps first-insertion order and ignores duplicates. For example, "Blood pressure, BP" adds
     * "blood" and "pressure", while "bp" is too short.
     */
    @JvmStatic
    fun addKeywords(target: LinkedHashSet<String>, vararg values: String) {
        values
            .flatMap { tokenizeWords(it) }
            .filter { it.length >= 4 }
            .forEach(target::add)
    }

    /**
     * Removes lines in which the model echoes the prompt and keeps the rest, trimmed, in their
     * original order, joined with newline. Blank input returns an empty string.
     */
    @JvmStatic
    fun stripPromptLines(
        raw: String,
        label: String,
        fallback: String
    ): String {
        if (raw.isBlank()) return ""

        // Entries are matched as lowercase substrings of the lowercased line, so they must stay
        // lowercase, and any line containing one is dropped wherever the phrase appears in it,
        // even mid-sentence.
        val blockedFragments = listOf(
            "abschnittstitel:",
            "section title:",
            "regeln:",
            "rules:",
            "berichtsvorgabe (xml)",
            "report guidance (xml)",
            "transkript:",
            "transcript:",
            "transcriptie:",
            "transcription:",
            "trascrizione:",
            "transcripción:",
            "transkrypcja:",
            "du bist ein assistenzsystem",
            "you are an assistant system",
            "die ausgabe muss nur den abschnitt enthalten",
            "output must contain only the section",
            "erzeuge nur abschnitt",
            "generate only section",
            "gib keine anderen abschnitte aus",
            "do not generate any other section",
            "kein json",
            "no json",
            "kein xml",
            "no xml",
            "kein codeblock",
            "no code block",
            "formuliere einen kurzen neutralen klinischen satz",
            "ohne platzhalter",
            "wenn angaben fehlen",
            "wenn informationen fehlen",
            "write a short neutral clinical sentence",
            "without placeholders",
            "if information is missing",
            "if details are missing",
            "missing detail",
            "no support for this section",
            "output exactly",
            "écrivez exactement",
            "scrivi esattamente",
            "escriba exactamente",
            "wpisz dokładnie",
            "schrijf exact"
        )

        // Carriage returns and code-fence backticks are removed before splitting, so CRLF output
        // and fenced output split cleanly into plain lines.
        return raw
            .replace("\r", "")
            .replace("```", "")
            .split('\n')
            .asSequence()
            .map { it.trim() }
            .filter { line ->
                if (line.isBlank()) return@filter false
                // A line equal to the fallback is kept without further filtering.
                if (fallback.isNotBlank() && line.equals(fallback, ignoreCase = true)) return@filter true
                // The lowercase() calls here are locale-invariant, so matching does not change
                // with the device language.
                val lower = line.lowercase()
                val labelLower = label.trim().lowercase()
                // A line that is exactly the label is a repeated heading and is dropped. A line
                // such as "Diagnosis:" with a colon is not equal to the label, so it survives here
                // and relies on extractLabeledValue's prefix strip, which works only at the very
                // start of the text.
                if (lower == labelLower || lower.startsWith("abschnittstitel:") || lower.startsWith("section title:")) {
                    return@filter false
                }
                // This check runs after the fallback test, so a line equal to the fallback is kept
                // even if it contains a blocked phrase.
                if (blockedFragments.any { lower.contains(it) }) return@filter false
                // For lines starting with a dash, fragments are also matched without their
                // trailing colon, so a bulleted echo such as "- Transcript excerpt" is dropped
                // through the marker "transcript".
                if (lower.startsWith("-") && blockedFragments.any { fragment ->
                        val marker = fragment.removeSuffix(":")
                        lower.contains(marker)
                    }
                ) {
                    return@filter false
                }
                true
            }
            .joinToString("\n")
    }

    /**
     * Chooses the LayoutSpec for a report request from where the client runs, how many keywords
     * there are and how long the context is. Both keyword flags are true exactly when
     * reportKeywords is non-empty.
     */
    @JvmStatic
    fun buildLayoutSpec(
        service: LlmClient,
        behavior: RequestConfig,
        reportKeywords: List<String>,
        contextText: String
    ): LayoutSpec {
        val baseBudget = behavior.maxTokens
        val wantsKeywordScaffold = reportKeywords.isNotEmpty()
        // On the local device the budget comes from fixed tiers; for other clients it comes from
        // the configured maxTokens.
        return if (service.deviceType() == DeviceType.LOCAL_DEVICE) {
            // An empty keyword list counts as 1, which still meets the "< 6" condition of the
            // first tier.
            val totalKeywordCount = reportKeywords.size.coerceAtLeast(1)
            val contextWordCount = countWords(contextText)
            // Example: 5 keywords and 1500 context words fail the first tier (1500 is not below
            // 1200) and match the second, giving 760; 9 keywords give 700 whatever the word count.
            val outputBudget = when {
                totalKeywordCount < 6 && contextWordCount < 1200 -> 840
                // The upper bound always works out to 920 whatever maxTokens is, and all three
                // tiers already lie within 640..920, so the local budget depends only on the
                // keyword and word counts.
                totalKeywordCount < 8 && contextWordCount < 1800 -> 760
                else -> 700
            }.coerceIn(640, 920.coerceAtLeast(baseBudget).coerceAtMost(920))

            LayoutSpec(
                2,
                outputBudget,
                wantsKeywordScaffold,
                wantsKeywordScaffold,
                false
            )
        } else {
            // Takes 400 tokens off maxTokens and clamps the result to 850..1300; for example, 2000
            // gives 1300 and 1000 gives 850.
            val bufferedBudget = (baseBudget - 400).coerceIn(850, 1300)
            LayoutSpec(
                4,
                bufferedBudget,
                wantsKeywordScaffold,
                wantsKeywordScaffold,
                true
            )
        }
    }

    /**
     * Lowercases the text, replaces every run of characters that are neither letters nor digits
     * with a space, and keeps distinct tokens of two or more characters in first-seen order. For
     * example, "Pt's BP 120/80, BP ok" yields pt, bp, 120, 80 and ok; the stray "s" and the empty
     * token produced by a leading separator fall to the length filter.
     */
    @JvmStatic
    fun tokenizeWords(text: String): Set<String> {
        return text.lowercase()
            .replace("[^\\p{L}\\p{N}]+".toRegex(), " ")
            .split(" ")
            .mapNotNull { token ->
                token
                    .trim()
                    .takeIf { it.length >= 2 }
            }
            .toSet()
    }

    // Sets the AUTOINCREMENT counter of the given table to the given value.
    @JvmStatic
    fun resetSequence(db: SqlDatabase, table: String, sequence: Long) {
        // Deleting first keeps a single row for the table, because sqlite_sequence does not
        // enforce unique names and a plain insert could add a second row. After the insert, SQLite
        // gives new AUTOINCREMENT ids above both this value and the table's largest existing
        // rowid.
        db.execSQL("DELETE FROM sqlite_sequence WHERE name = ?", arrayOf(table))
        db.execSQL("INSERT INTO sqlite_sequence(name, seq) VALUES (?, ?)", arrayOf<Any>(table, sequence))
    }
}
