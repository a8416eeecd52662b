/*
 * Turns a session's source text into structured clinical notes by prompting a language model,
 * either on the device or through a cloud chat service picked by a settings flag. buildNotes first
 * resolves the request kind, the output language and a serialized template spec, then derives the
 * ordered section labels that the rest of the pipeline keys on. The on-device path hands
 * everything to buildSession. The cloud path either does the same in multi-pass mode or sends one
 * JSON-shaped request, parses it, retries per section when the output looks weak, and rewrites
 * sections named in validation findings. Every exit returns GeneratedNotes, and failures are
 * reported through the missing and logs lists rather than thrown.
 */
package unnamed

import android.content.Context
import com.google.android.gms.tasks.OnFailureListener
import com.ixvenix.psyclock.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject

/**
 * Holds no instance state; its work is the single buildNotes call, which also passes this instance
 * to refineSummary when rewriting sections.
 */
class BackupRestorer : PromptProvider, OnFailureListener, Loggable, Formatter, Localizable, Cacheable, Resettable {
    /**
     * Shared bias constants exposed on the class; buildNotes does not read them.
     */
    companion object {
        val OFFSET_MINUS_MINUS = AlignmentBias(-1.0f, -1.0f)
        val LEFT = AlignmentBias(-1.0f, 0.0f)
        val CENTER = AlignmentBias(0.0f, 0.0f)
        val ZERO_DP = AxisBias(0.0f)
    }

    /**
     * Produces one GeneratedNotes for a block of source text. kindName selects the request kind
     * and, when non-blank, also becomes the returned report type. language is read as a template
     * definition, and titleHint overrides the summary template. header is added to the context and
     * to the warning check, and non-empty attachments are merged into the prompt text. The call
     * blocks while a local model loads and waits for every model reply before it continues.
     */
    fun buildNotes(
        context: Context,
        text: String,
        kindName: String?,
        language: String?,
        header: String?,
        attachments: List<String>,
        titleHint: String?
    ): GeneratedNotes {
        // Runs before llmProvider and getSettings are used below; keep new setup reads after this
        // line so the order holds on every call.
        ReportingHelper.startup.initialize(context)
        // The local model handle is fetched even when the cloud path will be taken; it is only
        // used while the cloud flag is off.
        val llm = ReportingHelper.llmProvider.getInstance(context).llm
        val settings = ReportingHelper.getSettings()
        // The flag's state.value is read twice: once here to pick the path, and again when the
        // error message is built near the end.
        val cloudFlow = settings.useCloud

        // An unknown or null kindName falls back by language: any non-blank language selects
        // StructuredMultilingual, otherwise SoapDapDe is used.
        val kind = RequestConfig.fromId(kindName) ?: if (!language.isNullOrBlank()) {
            RequestConfig.StructuredMultilingual
        } else {
            RequestConfig.SoapDapDe
        }
        val kindId = kind.id
        // templateSpec only supplies a language for the summary template below; a language string
        // that does not parse leaves it null.
        val templateSpec = ReportTemplates.parseTemplate(language)
        // titleHint wins when it has non-space content. An input of "  " trims to empty and is
        // dropped, so the template language and then kind.defaultLanguage are tried, in that
        // order.
        val safeHeader = titleHint?.trim()?.takeUnless { it.isEmpty() }
        val summaryTemplate =
            safeHeader
                ?: templateSpec?.language?.takeUnless { it.isBlank() }
                ?: kind.defaultLanguage
        // templateId, the normalized form of this choice, is the key passed to nearly every later
        // prompt builder and string lookup.
        val templateId = PromptBuilder.normalizeTemplate(summaryTemplate)
        val inputSections = ReportTemplates.parseTemplate(language)
        // reportText is the trimmed raw language string when it is not a template, or a freshly
        // serialized template spec built from it; a null language gives an empty string.
        val reportText =
            if (inputSections == null) {
                language?.trim() ?: ""
            } else {
                // The output language comes from templateId, or from the template's own language
                // when templateId is blank.
                val contentHint =
                    templateId.trim().ifBlank { inputSections.language }
                // Only the primary subtag is kept and matched against seven codes: "EN-gb" becomes
                // "en", while "pt-BR" becomes "pt" and falls to the ReportTemplates fallback.
                // Later when blocks send "de" and any value outside en, pl, fr, it, es and nl to
                // their else branch, which holds German text.
                val outputLang =
                    contentHint
                        .trim()
                        .lowercase(java.util.Locale.ROOT)
                        .substringBefore('-')
                        .let { raw ->
                            when (raw) {
                                "de", "en", "pl", "fr", "it", "es", "nl" -> raw
                                else -> ReportTemplates.languageFromKey("")
                            }
                        }
                val contentCore = ReportTemplates.buildPrompt(inputSections.id, outputLang)
                val contentBase = ReportTemplates.languageGuidelines(outputLang)
                // These four section names are the same for every template and are passed to
                // buildSpec as the report's declared sections.
                val reportSections = listOf("title", "summary", "report", "missing")
                // forcedRules are the base instructions in the output language; they come first in
                // clinicalRules, so deduplication keeps them ahead of any repeated template rule.
                val forcedRules =
                    when (outputLang) {
                        "en" ->
                            listOf(
                                "Write every value in the selected output language. Do not mix languages unless a quoted source term is clinically necessary.",
                                "Use exactly the declared section headings and order. Do not invent extra headings.",
                                "Use only source-supported facts. If a required item is absent, write the official missing marker only.",
                                "Never copy prompt instructions, XML, JSON schema text, placeholders or examples into the final report.",
                            )
                        "pl" ->
                            listOf(
                                "Każdą wartość zapisz w wybranym języku wyjściowym. Nie mieszaj języków, chyba że cytowany termin źródłowy jest klinicznie konieczny.",
                                "Użyj dokładnie zadeklarowanych nagłówków sekcji i kolejności. Nie dodawaj dodatkowych nagłówków.",
                                "Używaj wyłącznie faktów potwierdzonych w źródle. Jeśli obowiązkowa informacja jest nieobecna, użyj tylko oficjalnego znacznika braku.",
                                "Nigdy nie kopiuj do raportu końcowego instrukcji promptu, XML, schematu JSON, placeholderów ani przykładów.",
                            )
                        "fr" ->
                            listOf(
                                "Rédigez chaque valeur dans la langue de sortie sélectionnée. Ne mélangez pas les langues sauf si un terme source cité est cliniquement nécessaire.",
                                "Utilisez exactement les titres de sections et l'ordre déclarés. N'ajoutez pas de rubriques supplémentaires.",
                                "N'utilisez que des faits étayés par la source. Si une information obligatoire manque, utilisez uniquement le marqueur officiel d'absence.",
                                "Ne recopiez jamais les consignes du prompt, le XML, le schéma JSON, des espaces réservés ou des exemples dans le rapport final.",
                            )
                        "it" ->
                            listOf(
                                "Scrivi ogni valore nella lingua di output selezionata. Non mescolare le lingue salvo quando un termine citato dalla fonte è clinicamente necessario.",
                                "Usa esattamente le intestazioni di sezione e l'ordine dichiarati. Non aggiungere intestazioni extra.",
                                "Usa solo fatti supportati dalla fonte. Se un elemento obbligatorio manca, usa solo il marcatore ufficiale di assenza.",
                                "Non copiare mai istruzioni del prompt, XML, schema JSON, segnaposto o esempi nel report finale.",
                            )
                        "es" ->
                            listOf(
                                "Redacte todos los valores en el idioma de salida seleccionado. No mezcle idiomas salvo que un término citado de la fuente sea clínicamente necesario.",
                                "Use exactamente los encabezados de sección y el orden declarados. No añada encabezados adicionales.",
                                "Use solo hechos respaldados por la fuente. Si falta un elemento obligatorio, use únicamente el marcador oficial de ausencia.",
                                "No copie nunca instrucciones del prompt, XML, esquema JSON, marcadores de posición ni ejemplos en el informe final.",
                            )
                        "nl" ->
                            listOf(
                                "Schrijf elke waarde in de geselecteerde uitvoertaal. Meng geen talen, behalve als een geciteerde bronnaam klinisch noodzakelijk is.",
                                "Gebruik exact de opgegeven sectiekoppen en volgorde. Voeg geen extra koppen toe.",
                                "Gebruik uitsluitend feiten die door de bron worden ondersteund. Ontbreekt verplichte informatie, gebruik dan alleen de officiële ontbrekend-markering.",
                                "Kopieer nooit promptinstructies, XML, JSON-schema, placeholders of voorbeelden naar het eindverslag.",
                            )
                        else ->
                            listOf(
                                "Schreibe jeden Wert in der ausgewählten Ausgabesprache. Keine Sprachmischung, außer ein zitierter Quellbegriff ist klinisch notwendig.",
                                "Verwende exakt die deklarierten Abschnittsüberschriften und deren Reihenfolge. Erfinde keine zusätzlichen Überschriften.",
                                "Nutze ausschließlich quellengestützte Fakten. Fehlt eine Pflichtinformation, schreibe nur die offizielle Fehlmarkierung.",
                                "Übernimm niemals Prompt-Anweisungen, XML, JSON-Schema, Platzhalter oder Beispiele in den Endbericht.",
                            )
                    }
                // Adds one instruction chosen from the template id. The exact PTV id is tested
                // before the prefix checks, and ids without a listed prefix add nothing.
                val backendRules =
                    run {
                        // Lowercasing with Locale.ROOT keeps the prefix checks independent of the
                        // device locale, so an id beginning "NL_" still matches "nl_".
                        val template = inputSections.id.lowercase(java.util.Locale.ROOT)
                        when {
                            template == "de_ptv3_gutachterbericht" ->
                                when (outputLang) {
                                    "en" ->
                                        listOf(
                                            "Preserve the official six-part PTV 3 structure and distinguish clearly between source facts, diagnostic classification and treatment planning.",
                                        )
                                    "pl" ->
                                        listOf(
                                            "Zachowaj oficjalną sześcioczęściową strukturę PTV 3 i wyraźnie rozróżniaj fakty źródłowe, klasyfikację diagnostyczną i plan leczenia.",
                                        )
                                    "fr" ->
                                        listOf(
                                            "Conservez la structure officielle PTV 3 en six parties et distinguez clairement faits sources, classification diagnostique et plan de traitement.",
                                        )
                                    "it" ->
                                        listOf(
                                            "Mantieni la struttura ufficiale PTV 3 in sei parti e distingui chiaramente fatti di fonte, classificazione diagnostica e piano di trattamento.",
                                        )
                                    "es" ->
                                        listOf(
                                            "Conserve la estructura oficial PTV 3 de seis partes y distinga claramente hechos de la fuente, clasificación diagnóstica y planificación terapéutica.",
                                        )
                                    "nl" ->
                                        listOf(
                                            "Behoud de officiële zesdelige PTV-3-structuur en onderscheid duidelijk bronfeiten, diagnostische classificatie en behandelplanning.",
                                        )
                                    else ->
                                        listOf(
                                            "Bewahre die amtliche sechsteilige PTV-3-Struktur und trenne sauber Quellbefunde, diagnostische Einordnung und Behandlungsplanung.",
                                        )
                                }
                            // Prefix-only branches keep their rule in the template country's
                            // language whatever outputLang is; only the PTV and at_ branches
                            // follow outputLang.
                            template.startsWith("nl_") ->
                                listOf(
                                    "Respecteer de GGZ-logica van beschrijvende diagnose, behandeldoelen, behandelopties, verantwoordelijkheden en terugkoppeling aan verwijzer/huisarts wanneer gedocumenteerd.",
                                )
                            template.startsWith("be_") ->
                                listOf(
                                    "Respectez la logique belge du bilan fonctionnel, du réseau de soins et de la coordination, uniquement lorsque les éléments sont documentés.",
                                )
                            template.startsWith("fr_") ->
                                listOf(
                                    "Respectez la logique française du compte rendu clinique, de l'orientation et de la continuité des soins, sans dépasser les faits documentés.",
                                )
                            template.startsWith("at_") ->
                                when (outputLang) {
                                    "en" ->
                                        listOf(
                                            "For Austrian reimbursement documents, write as an application-support document and do not state a payer decision.",
                                        )
                                    "pl" ->
                                        listOf(
                                            "Austriackie dokumenty refundacyjne formułuj jako wsparcie wniosku i nie stwierdzaj decyzji płatnika.",
                                        )
                                    "fr" ->
                                        listOf(
                                            "Pour les documents autrichiens de remboursement, rédigez un support de demande et n'affirmez aucune décision de l'assureur.",
                                        )
                                    "it" ->
                                        listOf(
                                            "Per i documenti austriaci di rimborso, scrivi come supporto alla domanda e non dichiarare una decisione dell'assicuratore.",
                                        )
                                    "es" ->
                                        listOf(
                                            "Para documentos austriacos de reembolso, redacte como apoyo a la solicitud y no afirme una decisión del financiador.",
                                        )
                                    "nl" ->
                                        listOf(
                                            "Formuleer Oostenrijkse vergoedingsdocumenten als aanvraagondersteuning en vermeld geen beslissing van de verzekeraar.",
                                        )
                                    else ->
                                        listOf(
                                            "Österreichische Kosten-/Bewilligungsdokumente als Antragsunterstützung formulieren und keine Entscheidung des Kostenträgers behaupten.",
                                        )
                                }
                            template.startsWith("it_") ->
                                listOf(
                                    "Rispetta la logica italiana del progetto terapeutico/riabilitativo individualizzato con obiettivi, interventi e rete di supporto documentati.",
                                )
                            template.startsWith("es_") ->
                                listOf(
                                    "Respete la lógica española de continuidad asistencial, derivación e informe post-alta, sin añadir datos no documentados.",
                                )
                            template.startsWith("pl_") ->
                                listOf(
                                    "Zachowaj polską logikę dokumentacji medycznej: rozpoznanie, przebieg, zalecenia, skierowanie lub karta informacyjna tylko na podstawie źródeł.",
                                )
                            else -> emptyList()
                        }
                    }
                // Rules are joined in the order forced, backend, then template extras. Label lines
                // are dropped, each entry is trimmed, blanks are removed, and distinct keeps the
                // first occurrence, so a template extra equal to a forced rule after trimming is
                // not repeated.
                val clinicalRules =
                    (forcedRules + backendRules + inputSections.extraRules.filter { !ReportTemplates.isLabelLine(it) })
                        .map { it.trim() }.filter { it.isNotBlank() }.distinct()
                // formatRules come from ReportTemplates for the chosen language and are passed on
                // without filtering.
                val formatRules = ReportTemplates.formatGuidelines(outputLang)
                // Built with the same trim, blank-drop and distinct steps as clinicalRules, using
                // the template's extraChecks instead of extraRules.
                val finalRules =
                    (
                        when (outputLang) {
                            "en" ->
                                listOf(
                                    "The report must read like a final clinical document, not like model output.",
                                    "Do not pad missing evidence with generic sentences.",
                                )
                            "pl" ->
                                listOf(
                                    "Raport ma brzmieć jak finalny dokument kliniczny, a nie jak wynik działania modelu.",
                                    "Nie zastępuj brakujących dowodów ogólnikowymi zdaniami.",
                                )
                            "fr" ->
                                listOf(
                                    "Le rapport doit se lire comme un document clinique final, non comme une sortie de modèle.",
                                    "Ne compensez pas les éléments manquants par des phrases génériques.",
                                )
                            "it" ->
                                listOf(
                                    "Il report deve risultare come un documento clinico finale, non come un output del modello.",
                                    "Non compensare evidenze mancanti con frasi generiche.",
                                )
                            "es" ->
                                listOf(
                                    "El informe debe leerse como un documento clínico final, no como una salida del modelo.",
                                    "No rellene la falta de evidencia con frases genéricas.",
                                )
                            "nl" ->
                                listOf(
                                    "Het verslag moet lezen als een definitief klinisch document, niet als modeluitvoer.",
                                    "Vul ontbrekend bewijs niet op met generieke zinnen.",
                                )
                            else ->
                                listOf(
                                    "Der Bericht muss wie ein finales klinisches Dokument wirken, nicht wie Modell-Output.",
                                    "Fehlende Belege dürfen nicht mit generischen Sätzen aufgefüllt werden.",
                                )
                        } +
                            inputSections.extraChecks
                                .filter { !ReportTemplates.isLabelLine(it) }
                    ).map { it.trim() }.filter { it.isNotBlank() }.distinct()
                // buildSpec takes its arguments by position, so reordering these lists changes
                // which slot each one fills; the serialized result replaces the raw language
                // string as reportText.
                val reportSpec =
                    ReportTemplates.serializeTemplate(
                        TemplateSpec.buildSpec(
                            inputSections,
                            outputLang,
                            contentCore,
                            contentBase,
                            null,
                            reportSections,
                            clinicalRules,
                            formatRules,
                            finalRules,
                            37,
                        ),
                    )
                reportSpec
            }
        // reportText is parsed again so that a template id, from either the caller's string or the
        // rebuilt spec, can name the report type.
        val parsed = ReportTemplates.parseTemplate(reportText)
        // cleanSummary is the report type code used for the catalog lookup, for validation and as
        // the returned reportType: kindName if non-blank, else the parsed template id, else the
        // kind's id.
        val cleanSummary =
            kindName?.trim()?.takeUnless { it.isBlank() }
                ?: parsed?.id?.takeUnless { it.isBlank() }
                ?: kindId
        // The cleaned template text is what section labels are extracted from, and what later
        // prompt builders receive as template context.
        val cleaned = ReportTemplates.cleanText(reportText)
        // Section labels drive per-section prompting, validation and repair; an empty list
        // switches off all per-section behaviour below.
        val sectionKeys =
            ReportTemplates
                .extractSections(cleaned)
                .ifEmpty {
                    // When the template names no sections, the report catalog is searched: code
                    // and id must match exactly, while aliases match ignoring case. The first
                    // match wins.
                    val sectionSpec =
                        ReportCatalogUtils.loadReportTypes(context)
                            .firstOrNull { candidate ->
                                candidate.code == cleanSummary ||
                                    candidate.id == cleanSummary ||
                                    candidate.aliases.any { entry ->
                                        entry.equals(cleanSummary, ignoreCase = true)
                                    }
                            }
                    when {
                        // Catalog labels are trimmed, blanks are dropped and duplicates removed; a
                        // matching entry with no labels falls through to the kind-based defaults.
                        !sectionSpec?.sectionLabels.isNullOrEmpty() -> {
                            // The !! cannot fail here, because the condition above only holds for
                            // a non-null sectionSpec.
                            sectionSpec!!.sectionLabels
                                .map { entry ->
                                    entry.trim()
                                }.filter { state ->
                                    state.isNotBlank()
                                }.distinct()
                        }
                        // The defaults depend on the enum position of kind, so reordering
                        // RequestConfig entries changes which reports get SOAP or DAP labels; all
                        // other positions get no labels.
                        kind.ordinal == 0 || kind.ordinal == 1 -> listOf("S", "O", "A", "P")
                        kind.ordinal == 2 -> listOf("D", "A", "P")
                        kind.ordinal == 20 -> listOf("S", "O", "A", "P")
                        else -> emptyList()
                    }
                }

        // normalizedTemplate becomes the missing-value marker text when sections are rebuilt, with
        // "Not mentioned" used if it is blank.
        val normalizedTemplate = SummaryFormatter.trimMarker(templateId)
        // Attachments are merged only when present; an empty list leaves the original text
        // untouched.
        val promptText =
            if (attachments.isNotEmpty()) {
                AttachmentMerger.merge(text, templateId, attachments)
            } else {
                text
            }
        // Text already arranged under the section labels is preferred as the model source; a blank
        // extraction falls back to the whole trimmed prompt text.
        val promptReport = SummaryFormatter.extractSections(promptText, sectionKeys)
        val promptSource = promptReport.ifBlank { promptText.trim() }
        // sourceContext is built once and reused by both paths and by the warning check at the
        // end.
        val sourceContext = ContextSummary.build(context, header, promptSource, templateId)
        // Long input is shortened for the local path: text of 10000 or more characters, or of 1500
        // or more words, goes through shortenText with 7500. A 12000-character note is shortened;
        // a 9000-character note of 1200 words passes unchanged.
        val promptLimit = promptSource.takeUnless { promptSource.length >= 10000 || countWords(promptSource) >= 1500 } ?: shortenText(7500, promptSource)

        // On-device model path
        if (!cloudFlow.state.value) {
            // Loading is tried once per call, and runBlocking holds the calling thread until
            // ensureLoaded returns.
            if (!llm.isReady()) {
                runBlocking { llm.ensureLoaded() }
            }
            // The second check catches a load that finished without a usable model; the result
            // then carries the not-ready message in both missing and logs, with empty text fields.
            if (!llm.isReady()) {
                return GeneratedNotes(
                    title = context.getString(R.string.sessions_default_title),
                    summaryHtml = "",
                    soapSummary = "",
                    dapSummary = "",
                    report = "",
                    missing = listOf(context.getString(R.string.ai_chat_model_not_ready)),
                    reportType = kind.id,
                    logs = listOf(context.getString(R.string.ai_chat_model_not_ready)),
                )
            }
            // The local path passes the shortened promptLimit both into the layout spec and as the
            // last argument; the cloud path below uses the full promptSource in both places.
            val backend = LocalLlmBackend(llm)
            return buildSession(
                context,
                backend,
                buildLayoutSpec(backend, kind, sectionKeys, promptLimit),
                kind,
                cleanSummary,
                promptSource,
                sourceContext,
                header,
                sectionKeys,
                cleaned,
                templateId,
                promptLimit,
            )
        }

        // The cloud path needs an API key; a null or blank key returns placeholder notes before
        // any runner is created.
        val key = settings.getApiKey()
        if (key.isNullOrBlank()) {
            return GeneratedNotes(
                title = context.getString(R.string.sessions_default_title),
                summaryHtml = "",
                soapSummary = "",
                dapSummary = "",
                report = "",
                missing = listOf(context.getString(R.string.ai_backend_ionos_error_missing_api_key)),
                reportType = kind.id,
                logs = listOf(context.getString(R.string.ai_backend_ionos_error_missing_api_key)),
            )
        }
        OkHttpClient()
        val client2 = IonosChatApi()
        // The runner sends requests with the stored key and whichever cloud model the settings
        // hold at this moment.
        val runner = LlmClient(client2, key, settings.cloudModel.state.value)
        // The layout is computed from the full source. When it asks for per-section generation and
        // labels exist, buildSession handles the whole cloud run, as it does on the local path.
        val multiPass = buildLayoutSpec(runner, kind, sectionKeys, promptSource)
        if (multiPass.perSection && sectionKeys.isNotEmpty()) {
            return buildSession(
                context,
                runner,
                multiPass,
                kind,
                cleanSummary,
                promptSource,
                sourceContext,
                header,
                sectionKeys,
                cleaned,
                templateId,
                promptSource,
            )
        }
        // The single-shot request asks for one JSON object. Any exception from complete is
        // captured here and handled by the error branch after this block, so it does not
        // propagate.
        val jsonResult =
            runCatching {
                runner.complete(
                    buildJsonPrompt(context, promptSource, kind, templateId, cleaned, header),
                    kind.maxTokens,
                    kind.responseMode,
                    timeoutFor(sectionKeys.size, cleanSummary),
                )
            }
        // error is null only when complete returned a value; every other outcome leads to the
        // fallback GeneratedNotes at the end.
        val error = jsonResult.exceptionOrNull()
        if (error == null) {
            val output = jsonResult.getOrThrow().trim()
            // Parsing never throws. Empty output, output without braces and invalid JSON each give
            // an empty JSONObject plus an error text, and that error text later forces a retry.
            val parseResult =
                if (output.isBlank()) {
                    ParsedOutput(JSONObject(), "Ausgabe leer")
                } else {
                    // Slicing from the first '{' to the last '}' tolerates prose or fences around
                    // the object; for Here: {"report":"x"} done, the text {"report":"x"} is
                    // parsed.
                    val first = output.indexOf('{')
                    val last = output.lastIndexOf('}')
                    if (first < 0 || last <= first) {
                        ParsedOutput(JSONObject(), "Kein JSON-Objekt in Ausgabe gefunden")
                    } else {
                        runCatching { JSONObject(output.substring(first, last + 1)) }
                            .fold(
                                onSuccess = { ParsedOutput(it, null) },
                                onFailure = { ParsedOutput(JSONObject(), it.message ?: "JSON parse failed") },
                            )
                    }
                }
            val parsedJson = parseResult.obj
            // optString turns non-string array entries into their text form. Blank entries are
            // dropped, and any failure gives an empty list.
            val collectedMissing =
                runCatching {
                    val list = parsedJson.optJSONArray("missing")
                    if (list == null) {
                        emptyList()
                    } else {
                        val collected = mutableListOf<String>()
                        for (i in 0 until list.length()) {
                            val value = list.optString(i)
                            collected.add(value.orEmpty())
                        }
                        collected.filter { it.isNotBlank() }
                    }
                }.getOrElse { emptyList() }
            // The report text falls back in order: the "report" field, then soap and dap joined by
            // a blank line, then the "summary" field.
            val report =
                parsedJson.optString("report", "").ifBlank {
                    StringBuilder()
                        .apply {
                            if (!parsedJson.optString("soap").isNullOrBlank()) {
                                append(parsedJson.optString("soap"))
                                append("\n\n")
                            }
                            if (!parsedJson.optString("dap").isNullOrBlank()) {
                                append(parsedJson.optString("dap"))
                            }
                        }.toString()
                        .trim()
                        .ifBlank { JsonUtils.optText(parsedJson, "summary", "") }
                }
            // Set when parsing failed, or when isFreeText judges the report to be unstructured.
            val needsRetry = parseResult.error != null || isFreeText(report)
            // True when the report is too short for its sections or too few section labels are present
            val sectionsIncomplete =
                if (sectionKeys.isEmpty()) {
                    false
                } else {
                    val trimmed = report.trim()
                    if (trimmed.isBlank()) {
                        true
                    } else {
                        val requiredWords = countWords(trimmed)
                        val promptWords = countWords(promptSource)
                        // Clamping to 1 gives an empty source a defined content floor instead of
                        // zero.
                        val safePromptWords = if (promptWords < 1) 1 else promptWords
                        val requiredSectionsWords = kind.minWordsPerSection * sectionKeys.size
                        val requiredContentWords = (safePromptWords * 0.32f).toInt()
                        val requiredSectorForWords = sectionKeys.size * 14
                        // The report is short when its word count is below the smaller of the
                        // section floor and the larger of the content and per-label floors.
                        // Example with four labels, a 500-word source and minWordsPerSection 30:
                        // content floor 160, label floor 56, larger 160, section floor 120, so
                        // under 120 words means incomplete.
                        val resubmitRequired =
                            requiredWords <
                                minOf(
                                    requiredSectionsWords,
                                    if (requiredContentWords < requiredSectorForWords) requiredSectorForWords else requiredContentWords,
                                )
                        if (resubmitRequired) {
                            true
                        } else {
                            val foundLabels = sectionKeys.count { label -> hasLabel(trimmed, label) }
                            // One label needs 1 found, two need 2, and more need two thirds
                            // rounded up: four labels need (8+2)/3 = 3, three labels need 2.
                            val requiredLabels =
                                if (sectionKeys.size <= 1) {
                                    1
                                } else if (sectionKeys.size == 2) {
                                    2
                                } else {
                                    (sectionKeys.size * 2 + 2) / 3
                                }
                            foundLabels < requiredLabels
                        }
                    }
                }
            // A non-blank language forces a per-section retry whenever labels exist, even if the
            // first answer passed every check; without labels, no per-section retry happens.
            val shouldRetryPerSection =
                sectionKeys.isNotEmpty() &&
                    (
                        !language.isNullOrBlank() ||
                            kind.alwaysPerSection ||
                            needsRetry ||
                            report.isBlank() ||
                            sectionsIncomplete
                    )
            // Without labels, needsRetry leads to generate for one more whole-report attempt; when
            // neither flag is set, the retry text stays empty.
            val retried: String =
                if (shouldRetryPerSection || needsRetry) {
                    if (shouldRetryPerSection) {
                        extractSections(
                            runner,
                            promptSource,
                            kind,
                            cleanSummary,
                            templateId,
                            header,
                            sectionKeys,
                            cleaned,
                            multiPass,
                            180000L,
                        )
                    } else {
                        generate(
                            runner,
                            promptSource,
                            kind,
                            templateId,
                            header,
                            cleaned,
                            180000L,
                        )
                    }
                } else {
                    ""
                }
            // A blank retry result keeps the first report, so a failed retry never erases usable
            // output.
            val finalReport =
                if (retried.isNotBlank()) {
                    retried
                } else {
                    report
                }
            // Formatting pairs the chosen report with the summary, soap and dap of the first
            // response, even when the report itself came from a retry.
            val formatted =
                ReportFormatter.formatReport(
                    finalReport,
                    parsedJson.optString("summary", ""),
                    parsedJson.optString("soap", ""),
                    parsedJson.optString("dap", ""),
                )
            // A var because the repair block below may replace it.
            var finalSummary = finalizeReport(formatted, cleanSummary, normalizedTemplate, sectionKeys)
            // The JSON summary is preferred; only a blank one is rebuilt from the finished report
            // and the header.
            val summary = JsonUtils.optText(parsedJson, "summary", "").ifBlank { summarize(finalSummary, header) }
            var findings = validateReport(cleanSummary, finalSummary, promptSource, sectionKeys)
            // Repair runs once, and only when labels exist, validation reported findings and the
            // layout spec allows section repair.
            if (sectionKeys.isNotEmpty() && findings.isNotEmpty() && multiPass.repairSections) {
                // Carriage returns are removed so that heading matches and substring offsets refer
                // to the same text.
                val normalized = finalSummary.replace("\r", "")
                // Each label's first heading position is found and the hits are sorted by
                // position, so sections written out of label order are still cut correctly.
                val hits =
                    sectionKeys
                        .mapNotNull { label ->
                            headingRegex(label).find(normalized, 0)?.let { Pair(label, it.range.first) }
                        }.sortedBy { it.second }
                val sectionText =
                    if (hits.isEmpty()) {
                        emptyMap()
                    } else {
                        mutableMapOf<String, String>().apply {
                            hits.forEachIndexed { index, hit ->
                                val endEnd = hits.getOrNull(index + 1)?.second ?: normalized.length
                                // Each section body runs from just after its heading match to the
                                // next heading's start, or to the end of the text; a label with no
                                // heading gets no entry and is treated as empty.
                                val matcher =
                                    headingRegex(hit.first)
                                        .find(normalized, hit.second)
                                if (matcher != null) {
                                    this[hit.first] = normalized.substring(matcher.range.last + 1, endEnd).trim()
                                }
                            }
                        }
                    }
                // Only the sections named in the validation findings are rewritten
                val targets =
                    sectionKeys.filter { label -> findings.any { it.contains(label) } }.toSet()
                // Targets are matched by substring, so any finding that mentions a label marks
                // that section. With no targets the report stays as it is, but the findings are
                // still computed again below.
                if (targets.isNotEmpty()) {
                    // Example: maxTokens 2000 gives 1700, capped to 1500; maxTokens 1000 gives
                    // 700, raised to 900.
                    val sectionTokens = (kind.maxTokens - 300).coerceIn(900, 1500)
                    // Splits sectionTokenBudget across the labels and clamps the share to
                    // 110..260: a budget of 800 gives 200 over four labels, while over two labels
                    // it gives 400, capped to 260.
                    val sectionBudget = (sectionTokenBudget(kind) / sectionKeys.size.coerceAtLeast(1)).coerceIn(110, 260)
                    // Rows keep label order. Sections that are not targets keep their extracted
                    // text, or the marker when empty, so refineSummary receives every section.
                    val sectionsForMerge =
                        sectionKeys.mapIndexed { index, label ->
                            val section = label.trim()
                            val existing = sectionText[section] ?: ""
                            if (section !in targets) {
                                PromptRow(
                                    section,
                                    existing.ifBlank { normalizedTemplate.ifBlank { "Not mentioned" } },
                                )
                            } else {
                                // The base prompt gets the section's 1-based position and the
                                // total label count along with the per-section budget.
                                val prompt =
                                    buildPrompt(
                                        promptSource,
                                        section,
                                        header,
                                        templateId,
                                        cleaned,
                                        index + 1,
                                        sectionKeys.size,
                                        sectionBudget,
                                    )
                                val sectionFindings = findings.filter { it.contains(section) }
                                val base = existing.ifBlank { normalizedTemplate.ifBlank { "Not mentioned" } }
                                // This section's findings become a dash list placed under the
                                // issues heading at the end of the prompt.
                                val quality = sectionFindings.joinToString("\n") { "- $it" }
                                val strings = promptStrings(templateId)
                                // The missing marker is wrapped in double quotes so it appears as
                                // a literal string inside the rules.
                                val marker = "\"" + resolveText(normalizedTemplate, templateId) + "\""
                                // Layout: the base prompt, then the rewrite label with the quoted
                                // section name and its current text, then a rules list in
                                // templateId's wording ending with the marker and language rules,
                                // then the issues list; the whole prompt is trimmed.
                                val sectionPrompt = StringBuilder()
                                    .append(prompt)
                                    .append("\n\n")
                                    .append(strings.rewriteSectionLabel)
                                    .append(" \"")
                                    .append(section)
                                    .append("\":\n")
                                    .append(base.trim())
                                    .append("\n\n")
                                    .append(strings.rulesHeading)
                                    .append("\n- ")
                                    .append(strings.keepFactsRule)
                                    .append("\n- ")
                                    .append(strings.fixOnlyRule)
                                    .append("\n- ")
                                    .append(strings.noInventionRule)
                                    .append("\n- ")
                                    .append(strings.sectionOnlyRule)
                                    .append("\n- ")
                                    .append(strings.missingMarkerRule)
                                    .append(' ')
                                    .append(marker)
                                    .append("\n- ")
                                    .append(strings.languageRule)
                                    .append("\n")
                                    .append(strings.issuesHeading)
                                    .append("\n")
                                    .append(quality)
                                    .toString()
                                    .trim()
                                // The reply is reduced to the value under this section's label
                                // before it joins the merge rows.
                                PromptRow(
                                    section,
                                    extractLabeledValue(
                                        section,
                                        runPrompt(
                                            runner,
                                            sectionPrompt,
                                            section,
                                            4,
                                            sectionTokens,
                                            normalizedTemplate,
                                            templateId,
                                            180000L,
                                        ),
                                        normalizedTemplate,
                                        sectionKeys,
                                    ),
                                )
                            }
                        }
                    // Rebuilds the full report from all rows; the result is finalized with the
                    // same arguments as the first pass.
                    val summaryPrompt =
                        refineSummary(
                            this,
                            runner,
                            cleanSummary,
                            templateId,
                            header,
                            sectionsForMerge,
                            normalizedTemplate,
                            sectionKeys,
                            false,
                        )
                    finalSummary = finalizeReport(summaryPrompt, cleanSummary, normalizedTemplate, sectionKeys)
                }
                // Validation runs once more after repair; remaining findings are reported, not
                // retried again.
                findings = validateReport(cleanSummary, finalSummary, promptSource, sectionKeys)
            }
            // The warning check sees the header, when present, on its own line ahead of the source
            // text.
            val warnings =
                buildList {
                    val source =
                        StringBuilder()
                            .apply {
                                if (header != null) {
                                    append(header)
                                    append('\n')
                                }
                            }.append(promptSource)
                            .toString()
                    if (ReportWarnings.needsWarning(source, sourceContext, finalSummary)) {
                        add(ReportWarnings.warning(templateId))
                    }
                }
            // Gaps reported by the model, validation findings and warnings are merged in that
            // order, and duplicates are removed keeping the first occurrence.
            val uniqueMissing =
                (collectedMissing + findings + warnings).distinct()
            // Success returns cleanSummary as reportType, while the early failure returns use
            // kind.id.
            return GeneratedNotes(
                title = parsedJson.optString("title", context.getString(R.string.sessions_default_title)),
                summaryHtml = summary,
                soapSummary = parsedJson.optString("soap", ""),
                dapSummary = parsedJson.optString("dap", ""),
                report = finalSummary,
                missing = uniqueMissing,
                reportType = cleanSummary,
                logs = findings.distinct(),
            )
        }
        // The cloud flag is read again. When it is set, missing and invalid keys get their own
        // localized messages and any other error gets the generic one; otherwise the raw exception
        // message is used.
        val errorMessage =
            if (cloudFlow.state.value) {
                when {
                    // An identity check, so only that exact object counts as a missing key.
                    error === MissingApiKeyError ->
                        context.getString(R.string.ai_backend_ionos_error_missing_api_key)
                    error is InvalidApiKeyException ->
                        context.getString(R.string.ai_backend_ionos_error_invalid_api_key)
                    else -> context.getString(R.string.ai_backend_ionos_error_generic)
                }
            } else {
                error.message ?: ""
            }
        // A blank error message is replaced by the empty-response string, so missing and logs
        // always hold exactly one entry.
        return GeneratedNotes(
            title = context.getString(R.string.sessions_default_title),
            summaryHtml = "",
            soapSummary = "",
            dapSummary = "",
            report = "",
            missing = listOf(errorMessage.ifBlank { context.getString(R.string.ai_chat_empty_response) }),
            reportType = kind.id,
            logs = listOf(errorMessage.ifBlank { context.getString(R.string.ai_chat_empty_response) }),
        )
    }
}
