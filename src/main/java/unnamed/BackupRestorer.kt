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
import android.media.CamcorderProfile
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.content.edit
import com.google.android.gms.tasks.OnFailureListener
import com.ixvenix.psyclock.R
import java.io.File
import java.io.IOException
import java.security.KeyPairGenerator
import java.security.Provider
import java.security.SecureRandom
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlin.math.min
import kotlin.text.RegexOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Carries only the kind value passed at construction; the companion below creates the shared
 * instances and holds all behaviour shown here.
 */
class BackupRestorer(val kind: Int) : PromptProvider, OnFailureListener, Loggable, Formatter, Localizable, Cacheable, Resettable {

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
    // Text helpers for clinical report prompts and summaries, plus speech model preparation and file loading.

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
    /*
     * Holds no instance state; its work is the single buildNotes call, which also passes this instance
     * to refineSummary when rewriting sections.
     */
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
        ReportingHelper.TYPE_DEFAULT.initialize(context)
        // The local model handle is fetched even when the cloud path will be taken; it is only
        // used while the cloud flag is off.
        val llm = LlmProvider.getInstance(context).llm
        val settings = ReportingHelper.settings
        // The flag's state.value is read twice: once here to pick the path, and again when the
        // error message is built near the end.
        val cloudFlow = settings.ionosCloud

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
                    (forcedRules + backendRules + inputSections.extraRules.filter { !ReportTextCleaner.isLabelLine(it, "") })
                        .map { it.trim() }.filter { it.isNotBlank() }.distinct()
                // formatRules come from ReportTemplates for the chosen language and are passed on
                // without filtering.
                val formatRules = ReportTemplates.languageGuidelines(outputLang)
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
                                .filter { !ReportTextCleaner.isLabelLine(it, "") }
                    ).map { it.trim() }.filter { it.isNotBlank() }.distinct()
                // buildSpec takes its arguments by position, so reordering these lists changes
                // which slot each one fills; the serialized result replaces the raw language
                // string as reportText.
                val reportSpec =
                    ReportTemplates.buildXml(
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
                .extractSectionTitles(cleaned).let { it as List<String> }
                .ifEmpty {
                    // When the template names no sections, the report catalog is searched: code
                    // and id must match exactly, while aliases match ignoring case. The first
                    // match wins.
                    val sectionSpec =
                        (ReportCatalogUtils.loadReportTypes(context) as List<ReportTypeSpec>)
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
        val normalizedTemplate = ReportTextCleaner.localizedNoEntry(templateId)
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
        val promptReport = ReportTextCleaner.extractSections(promptText, normalizedTemplate, sectionKeys)
        val promptSource = promptReport.ifBlank { promptText.trim() }
        // sourceContext is built once and reused by both paths and by the warning check at the
        // end.
        val sourceContext = ContextSummary.build(context, header, promptSource, templateId)
        // The model reads the reference context ahead of the source text.
        val withReferences = { source: String -> if (sourceContext.isBlank()) source else sourceContext + "\n\n" + source }
        // Long input is shortened for the local path: text of 10000 or more characters, or of 1500
        // or more words, goes through shortenText with 7500. A 12000-character note is shortened;
        // a 9000-character note of 1200 words passes unchanged.
        val promptLimit = promptSource.takeUnless { promptSource.length >= 10000 || countWords(promptSource) >= 1500 } ?: shortenText(7500, promptSource)

        // On-device model path
        if (!(cloudFlow.state.value as Boolean)) {
            // Loading is tried once per call, and runBlocking holds the calling thread until
            // ensureLoaded returns.
            if (!llm.isReady()) {
                runBlocking { llm.waitUntilReady(180000L, 200L) }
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
                withReferences(promptLimit),
            )
        }

        // The cloud path needs an API key; a null or blank key returns placeholder notes before
        // any runner is created.
        val key = settings.getTrimmedApiKey()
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
        val runner = LlmClient(client2, key, settings.chatModel.state.value as String)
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
                withReferences(promptSource),
            )
        }
        // The single-shot request asks for one JSON object. Any exception from complete is
        // captured here and handled by the error branch after this block, so it does not
        // propagate.
        val jsonResult =
            runCatching {
                runner.complete(
                    composePrompt(context, withReferences(promptSource), kind, templateId, cleaned, header),
                    kind.maxTokens,
                    kind.responseMode,
                    requestTimeoutMs(sectionKeys.size, cleanSummary),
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
            val needsRetry = parseResult.error != null || isFragment(report)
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
            var finalSummary = buildFinalReport(formatted, cleanSummary, normalizedTemplate, sectionKeys)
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
                            headingPattern(label).find(normalized, 0)?.let { Pair(label, it.range.first) }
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
                                    headingPattern(hit.first)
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
                                SectionDraft(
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
                                val strings = getPromptsForLanguage(templateId)
                                // The missing marker is wrapped in double quotes so it appears as
                                // a literal string inside the rules.
                                val marker = "\"" + textOrNoEntry(normalizedTemplate, templateId) + "\""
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
                                SectionDraft(
                                    section,
                                    extractLabeledValue(
                                        section,
                                        generateSection(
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
                        mergeSections(
                            this,
                            runner,
                            cleanSummary,
                            templateId,
                            header,
                            ArrayList<Any>(sectionsForMerge),
                            normalizedTemplate,
                            sectionKeys,
                            false,
                        )
                    finalSummary = buildFinalReport(summaryPrompt, cleanSummary, normalizedTemplate, sectionKeys)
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
            if (cloudFlow.state.value as Boolean) {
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
    /*
     * kind is read only by toString; every other member behaves the same whatever its value.
     */
    /**
     * Runs OnErrorListener().onStart on the IO dispatcher and returns its Result unchanged, so
     * failures come back inside the Result.
     */
    suspend fun transcribe(context: Context, uri: Uri, t: String): Result<PartialSettings> =
        withContext(Dispatchers.IO) { OnErrorListener().onStart(t, context, uri) }

    suspend fun transcribeRecording(context: Context, uri: Uri): TranscriptOutput {
        // A failure in the German pass propagates to the caller, while a failure in the English
        // pass is swallowed by runCatching and leaves the German text in place.
        var primary = loadVoskModel(context, uri, Language.GERMAN)
        val secondary = runCatching { loadVoskModel(context, uri, Language.ENGLISH) }.getOrNull()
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
            return TranscriptOutput(usable, readDisplayName(context, uri))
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
        val description = StringResources.stringOf(R.string.m3c_bottom_sheet_drag_handle_description, Composer.current)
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
        val fallback = ReportTextCleaner.localizedNoEntry(language)
        // The seed depends on the section count and the transcript and is passed to every
        // generation call, so the same input gives the same seed.
        val seed = requestTimeoutMs(sections.size, transcript)
        // With no section labels, the whole note comes from a single generate call instead of one
        // request per label.
        val generated = if (!sections.isEmpty()) {
            extractSections(client, sourceTranscript, config, transcript, language, heading, sections, noteRequest, settings, seed)
        } else {
            generate(client, sourceTranscript, config, language, heading, noteRequest, seed)
        }
        // Only the generated text is filled in; assessment, functioning and recommendations are
        // always passed empty.
        val llmSummary = SummaryFormatter.buildSummary(generated, "", "", "")
        // fallback, the localized "no entry" text, is used for labels that have no content.
        val sectionResult = buildFinalReport(llmSummary, transcript, fallback, sections)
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
        val fallback = ReportTextCleaner.localizedNoEntry(language)
        val preprocessed = reduceEvidence(this, client, source, language, heading, seed)
        val wordLimit = settings.wordLimit
        // The total budget is split evenly over the labels and clamped to 110..260. A total of
        // 1000 over 3 labels gives 333, clamped to 260, and over 10 labels gives 100, raised to
        // 110. max(1, …) keeps an empty label list from dividing by zero.
        val requestBudget = (sectionTokenBudget(config) / kotlin.math.max(1, sections.size)).coerceIn(110, 260)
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
                cleaned = extract.ifBlank { preprocessed.ifBlank { source } },
                label = safeLabel,
                context = heading,
                language = language,
                templateBody = context,
                position = index + 1,
                total = sections.size,
                wordCount = requestBudget,
            )
            val rawText = extract.takeIf { it.isNotBlank() } ?: preprocessed.takeIf { it.isNotBlank() } ?: source
            // The section and word limits come from settings, and the shared seed keeps the
            // sections consistent within one build.
            val sectionText = generateSection(
                client = client,
                prompt = prompt,
                sectionTitle = safeLabel,
                n = settings.sectionLimit,
                tokenBudget = wordLimit,
                att = fallback,
                sectionLabel = language,
                at = seed,
            )
            // The generated text is reduced to the value for this label, with the other labels
            // given so their content can be told apart, and fallback is used when nothing is left.
            val filtered = extractLabeledValue(
                label = safeLabel,
                raw = sectionText,
                fallback = fallback,
                genericTokens = sections,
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

    /*
     * Builds a prompt from input text, a target language and an optional report template, sends it
     * through an LlmClient and returns the reply with blank lines removed. generate gets instructions
     * from buildInstructions, falling back to the raw input. It then turns the config into a length
     * figure, resolves a readable language name and renders the template into a capped text block.
     * Finally it assembles the prompt from the localized labels that getPromptsForLanguage returns. A
     * failed completion call and a blank reply both produce an empty string.
     */
    fun generate(
        llm: LlmClient,
        input: String,
        config: RequestConfig,
        language: String,
        languageName: String?,
        template: String,
        timeoutMs: Long,
    ): String {
        val instructions = reduceEvidence(this, llm, input, language, languageName, timeoutMs)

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
        val langCode = "\"${textOrNoEntry("", language)}\""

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
            llm.complete(prompt, config.maxTokens, config.responseMode, timeoutMs)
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
        @JvmField val UNSET_BOUNDS = on3(Float.NaN, Float.NaN, Float.NaN, Float.NaN)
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
        /**
         * Keeps a saved transcript's session in the encrypted session list (SessionStore2) under the
         * transcript's key, so notes can be made for it: a session kept already takes the new
         * title and keeps its notes; otherwise a new one is added.
         */
        @JvmStatic
        fun syncTranscript(context: Context, key: String, title: String) {
            val store = SessionStore2(context)
            val kept = store.sessions.filterIsInstance<TranscriptEntry>().firstOrNull { it.id == key }
            val fresh = SessionStore2.newSession(0, title)
            store.saveSession(
                TranscriptEntry(
                    key, kept?.createdAtMs ?: fresh.createdAtMs, kept?.durationMin ?: 0, title,
                    kept?.soap ?: fresh.soap, kept?.dap ?: fresh.dap, kept?.summary ?: fresh.summary,
                    kept?.report ?: fresh.report, kept?.templateId ?: fresh.templateId,
                    kept?.missing ?: fresh.missing, kept?.isFinal ?: fresh.isFinal, kept?.history ?: fresh.history,
                )
            )
        }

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
            val marker = stripPromptLines(rawText, "", placeholder)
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
                    transform = { ResultFormatter(stringSet, positionMap, placeholder).invoke(it).toString() }
                ).trim()
            }

            // Cleaning runs after reconstruction, so it also applies to text produced by the
            // formatter.
            reconstructed = ReportTextCleaner.cleanText(reconstructed)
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
                // Noise matches become spaces, single and double asterisks are removed, runs of
                // spaces and tabs collapse to one space and indentation after a line break is
                // dropped. Line breaks themselves are kept, so the paragraph split further down
                // still sees separate blocks.
                reconstructed = ReportTextCleaner.HEADING_PATTERN.replaceAll(reconstructed, " ")
                    .replace(Regex("\\*{1,2}"), "")
                    .replace(Regex("[^\\S\\n]+"), " ")
                    .replace(Regex("\\n[^\\S\\n]+"), "\n")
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
                val key = ReportTextCleaner.normalizeForComparison(block)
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
                    !ReportTextCleaner.isMetaLine(finalDraft) &&
                    !ReportTextCleaner.isFragment(finalDraft)
                ) {
                    return finalDraft
                }
                return textOrNoEntry(att, sectionLabel)
            }
            // With the marker any non-blank draft is accepted, however short.
            return if (finalDraft.isBlank()) textOrNoEntry(att, sectionLabel) else finalDraft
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
                val cleaned = stripPromptLines(raw, "", placeholder)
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
                    !ReportTextCleaner.isMetaLine(cleaned) &&
                    ReportTextCleaner.matchesAllPatterns(cleaned, specs as List<String>) &&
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

        /*
         * Builds and reads password-encrypted backups, checks generated report text against per-type
         * section templates, and dumps the database and app settings to JSON. The two export methods
         * produce the objects that buildBackupEnvelope wraps under one header. encryptBackup takes plain
         * bytes and returns a JSON record of Base64 fields, and decryptBackup turns that record back into
         * bytes. The format string, schema version and iteration count are shared by all three backup
         * methods and are bound into the cipher's associated data. validateReport stands apart and only
         * gathers issue messages.
         */
        // This file holds a fragment of the object BackupRestorer: the fixed anchor positions, the
        // report validation, and the builders for the encrypted and JSON backups.
        // Members used here but declared in other parts:
        // fun readColumnValue(cursor: Cursor, index: Int): Any?
        // fun listTableNames(database: RangeSource): ArrayList<String>

        /**
         * Used for every new encryption. decryptBackup reads the count stored in each record, so
         * changing this value keeps older records readable as long as they hold at least 120,000.
         */
        private const val pbkdf2Iterations = 310_000
        /**
         * Written into both the envelope and the encrypted header, and part of the associated data.
         * decryptBackup rejects any other value, so changing this string or the schema version below
         * makes earlier records fail its checks.
         */
        private const val backupFormat = "psyclock-secure-backup-v1"
        private const val backupSchemaVersion = 1

        /**
         * Both exports are nested unchanged, and createdAtUtcMs is the wall-clock time at the moment
         * of the call.
         */
        @JvmStatic
        fun buildBackupEnvelope(databaseJson: JSONObject, settingsJson: JSONObject): JSONObject =
            JSONObject()
                .put("format", backupFormat)
                .put("schemaVersion", backupSchemaVersion)
                .put("createdAtUtcMs", System.currentTimeMillis())
                .put("database", databaseJson)
                .put("settings", settingsJson)

        @JvmStatic
        fun encryptBackup(password: String, plainBytes: ByteArray): JSONObject {
            // A fresh random salt and IV are drawn on every call, so the same password and bytes give
            // different output each time. They also yield a different derived key each time.
            val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
            // The 256-bit derived length gives a 32-byte key, which is what makes the cipher AES-256.
            val keySpec = PBEKeySpec(password.toCharArray(), salt, pbkdf2Iterations, 256)
            val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).encoded
            val key = SecretKeySpec(secret, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
            // The associated data is authenticated but not encrypted, for example "format|1|310000".
            // decryptBackup rebuilds it from the stored iterations, so editing that field alters both
            // the key and this string and makes the tag check fail.
            cipher.updateAAD("$backupFormat|$backupSchemaVersion|$pbkdf2Iterations".toByteArray(Charsets.UTF_8))
            // GCM appends the 128-bit tag to the output, so 100 plain bytes become 116 ciphertext
            // bytes.
            val ct = cipher.doFinal(plainBytes)
            // decryptBackup reads only format, schemaVersion, iterations and the three Base64 fields.
            // The kdf and cipher names are not checked on the way back.
            return JSONObject()
                .put("format", backupFormat)
                .put("schemaVersion", backupSchemaVersion)
                .put("kdf", "PBKDF2-HMAC-SHA256")
                .put("iterations", pbkdf2Iterations)
                .put("cipher", "AES-256-GCM")
                .put("saltB64", Base64.encodeToString(salt, Base64.NO_WRAP))
                .put("ivB64", Base64.encodeToString(iv, Base64.NO_WRAP))
                .put("ciphertextB64", Base64.encodeToString(ct, Base64.NO_WRAP))
        }

        /**
         * Returns null, after logging, only when a header check fails. getString throws JSONException
         * for a missing field, and Base64.decode throws IllegalArgumentException on bad input. doFinal
         * throws AEADBadTagException for a wrong password or altered data, so callers must handle both
         * the null and the exceptions.
         */
        @JvmStatic
        fun decryptBackup(encrypted: JSONObject, password: String): ByteArray? {
            if (encrypted.optString("format") == backupFormat) {
                // The -1 default means a missing version never matches.
                if (encrypted.optInt("schemaVersion", -1) == backupSchemaVersion) {
                    val iterations = encrypted.optInt("iterations", 0)
                    // A missing field defaults to 0 and is rejected. A record with 150,000 passes, and
                    // that same count feeds both the key derivation and the associated data.
                    if (iterations >= 120_000) {
                        // Decoding with DEFAULT also accepts the single-line NO_WRAP text that
                        // encryptBackup writes.
                        val salt = Base64.decode(encrypted.getString("saltB64"), Base64.DEFAULT)
                        val iv = Base64.decode(encrypted.getString("ivB64"), Base64.DEFAULT)
                        val ct = Base64.decode(encrypted.getString("ciphertextB64"), Base64.DEFAULT)
                        val keySpec = PBEKeySpec(password.toCharArray(), salt, iterations, 256)
                        val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(keySpec).encoded
                        val key = SecretKeySpec(secret, "AES")
                        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, iv))
                        cipher.updateAAD("$backupFormat|$backupSchemaVersion|$iterations".toByteArray(Charsets.UTF_8))
                        return cipher.doFinal(ct)
                    }
                    unnamed.Logger.e("Invalid KDF iterations")
                    return null
                }
                unnamed.Logger.e("Unsupported encrypted schema")
                return null
            }
            unnamed.Logger.e("Invalid encrypted backup format")
            return null
        }

        fun validateReport(type: String, text: String, transcript: String, phraseBlacklist: List<String>): List<String> {
            val issues = checkReport(type, text, phraseBlacklist)
            val customIssues = mutableListOf<String>()

            if (isMetaLine(text)) customIssues += "Bericht enthält Prompt-, Transkript- oder Metatext-Reste"
            // This check runs only for a non-empty list. The same list is also handed to checkReport.
            if (phraseBlacklist.isNotEmpty() && !text.matchesAllPatterns(phraseBlacklist)) customIssues += "Bericht enthält nicht alle vorgegebenen Abschnittsüberschriften"
            if (mentionsBothGenders(text)) customIssues += "Bericht wechselt widersprüchlich zwischen Patient und Patientin"
            if (hasRepeatedLongSentences(text)) customIssues += "Bericht enthält wiederholte Passagen"
            customIssues += detectGenericFindings(text, transcript, type)

            val uniqueCustomIssues = customIssues.toUnique()
            // When no template exists for the type, the result is the checkReport issues followed by
            // the custom ones, with no section checks.
            val spec = templates[type] ?: return (issues + uniqueCustomIssues).distinct()
            val headings = spec.map { it.name }
            val sections = extractSections(text, headings)
            val sectionIssues = mutableListOf<String>()

            spec.forEach { s ->
                val sec = sections[s.name]
                // A missing section adds one issue and skips every further check for that section.
                if (sec == null) {
                    sectionIssues += "Abschnitt fehlt oder ist nicht klar erkennbar: ${s.name}"
                    return@forEach
                }
                // Sections for which isNoEntryText holds skip both the length and keyword checks.
                if (sec.isNoEntryText()) return@forEach

                val words = sec.split("\\s+".toRegex())
                // Splitting text that has leading whitespace yields an empty first token, hence the
                // blank filter. For example, " a  b" splits into "", "a" and "b", giving wc = 2.
                val wc = words.count { !it.isBlank() }
                // Too few words and isNotReported produce the same single message, not two.
                if (wc < s.minWords || sec.isNotReported()) {
                    sectionIssues += "Abschnitt zu knapp oder unvollständig: ${s.name}"
                }

                val secNorm = sec.normalize()
                s.checks.forEach { c ->
                    val hits = c.keywords.count { secNorm.contains(it.normalize()) }
                    if (hits < c.minHits) {
                        sectionIssues += "Pflichtangabe unklar in '${s.name}': ${c.label}"
                    }
                }
            }
            // Section issues come first, then checkReport issues, then custom ones. distinct keeps the
            // first copy of any message repeated across groups.
            return (sectionIssues.toUnique() + issues + uniqueCustomIssues).distinct()
        }

        val Position = CanonicalLayoutSpec(-1.0f, -1.0f)

        val Position2 = CanonicalLayoutSpec(1.0f, -1.0f)

        val Position3 = CanonicalLayoutSpec(-1.0f, 0.0f)

        val Position4 = CanonicalLayoutSpec(0f, 0f)

        val PositionCenterEnd = CanonicalLayoutSpec(1.0f, 0.0f)

        val HashToken = AnchorToken(0f)

        private fun List<String>.toUnique() = distinct()

        /**
         * Each query's cursor is closed by use, even when an exception escapes. Named tables come
         * first with camelCase keys, then a generic dump of every table from listTableNames, then the
         * sqlite_sequence counters. Rows of the named tables therefore appear twice, once in each
         * shape.
         */
        @JvmStatic
        fun exportDatabaseJson(sqlLite: RangeSource): JSONObject {
            val out = JSONObject()
            val clients = JSONArray()
            sqlLite.query("SELECT id, name, tags, notes, createdAtUtcMs, updatedAtUtcMs FROM clients").use { c ->
                val idI = c.getColumnIndexOrThrow("id")
                val nameI = c.getColumnIndexOrThrow("name")
                val tagsI = c.getColumnIndexOrThrow("tags")
                val notesI = c.getColumnIndexOrThrow("notes")
                val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
                val updatedI = c.getColumnIndexOrThrow("updatedAtUtcMs")
                while (c.moveToNext()) {
                    // In org.json, put with a null value removes the key, so a NULL name, tags or
                    // notes column leaves that key out of the row instead of storing null.
                    clients.put(JSONObject()
                        .put("id", c.getLong(idI))
                        .put("name", c.getString(nameI))
                        .put("tags", c.getString(tagsI))
                        .put("notes", c.getString(notesI))
                        .put("createdAtUtcMs", c.getLong(createdI))
                        .put("updatedAtUtcMs", c.getLong(updatedI)))
                }
            }
            out.put("clients", clients)

            val attachments = JSONArray()
            sqlLite.query("SELECT id, clientId, name, mimeType, imageData, createdAtUtcMs FROM client_attachments").use { c ->
                val idI = c.getColumnIndexOrThrow("id")
                val clientIdI = c.getColumnIndexOrThrow("clientId")
                val nameI = c.getColumnIndexOrThrow("name")
                val mimeI = c.getColumnIndexOrThrow("mimeType")
                val blobI = c.getColumnIndexOrThrow("imageData")
                val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
                while (c.moveToNext()) {
                    attachments.put(JSONObject()
                        .put("id", c.getLong(idI))
                        .put("clientId", c.getLong(clientIdI))
                        .put("name", c.getString(nameI))
                        .put("mimeType", c.getString(mimeI))
                        .put("imageDataB64", Base64.encodeToString(c.getBlob(blobI), Base64.NO_WRAP))
                        .put("createdAtUtcMs", c.getLong(createdI)))
                }
            }
            out.put("clientAttachments", attachments)

            val notes = JSONArray()
            sqlLite.query("SELECT id, clientId, title, body, createdAtUtcMs FROM session_notes").use { c ->
                val idI = c.getColumnIndexOrThrow("id")
                val clientIdI = c.getColumnIndexOrThrow("clientId")
                val titleI = c.getColumnIndexOrThrow("title")
                val bodyI = c.getColumnIndexOrThrow("body")
                val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
                while (c.moveToNext()) {
                    notes.put(JSONObject()
                        .put("id", c.getLong(idI))
                        .put("clientId", c.getLong(clientIdI))
                        .put("title", c.getString(titleI))
                        .put("body", c.getString(bodyI))
                        .put("createdAtUtcMs", c.getLong(createdI)))
                }
            }
            out.put("sessionNotes", notes)

            val reports = JSONArray()
            sqlLite.query("SELECT id, clientId, type, title, content, sourceSessionCount, createdAtUtcMs FROM report_runs").use { c ->
                val idI = c.getColumnIndexOrThrow("id")
                val clientIdI = c.getColumnIndexOrThrow("clientId")
                val typeI = c.getColumnIndexOrThrow("type")
                val titleI = c.getColumnIndexOrThrow("title")
                val contentI = c.getColumnIndexOrThrow("content")
                val sessionsI = c.getColumnIndexOrThrow("sourceSessionCount")
                val createdI = c.getColumnIndexOrThrow("createdAtUtcMs")
                while (c.moveToNext()) {
                    reports.put(JSONObject()
                        .put("id", c.getLong(idI))
                        .put("clientId", c.getLong(clientIdI))
                        .put("type", c.getString(typeI))
                        .put("title", c.getString(titleI))
                        .put("content", c.getString(contentI))
                        .put("sourceSessionCount", c.getInt(sessionsI))
                        .put("createdAtUtcMs", c.getLong(createdI)))
                }
            }
            out.put("reportRuns", reports)

            val aiConsents = JSONArray()
            // This table's snake_case columns are renamed to the camelCase keys used by the other
            // arrays.
            sqlLite.query("SELECT id, client_id, signed_at_utc_ms FROM ai_consents").use { c ->
                val idI = c.getColumnIndexOrThrow("id")
                val clientIdI = c.getColumnIndexOrThrow("client_id")
                val signedI = c.getColumnIndexOrThrow("signed_at_utc_ms")
                while (c.moveToNext()) {
                    aiConsents.put(JSONObject()
                        .put("id", c.getLong(idI))
                        .put("clientId", c.getLong(clientIdI))
                        .put("signedAtUtcMs", c.getLong(signedI)))
                }
            }
            out.put("aiConsents", aiConsents)

            val tables = JSONArray()
            listUserTables(sqlLite).forEach { tableName ->
                val tableObj = JSONObject().put("name", tableName)
                val rows = JSONArray()
                // Backticks inside a name are doubled before quoting, so a table named a`b is queried
                // as `a``b`.
                sqlLite.query("SELECT * FROM `${tableName.replace("`", "``")}`").use { c ->
                    val cols = c.columnNames
                    while (c.moveToNext()) {
                        val row = JSONObject()
                        // Column names become keys and values come from readColumnValue by index. If
                        // two columns share a name, the later one overwrites the earlier.
                        cols.forEachIndexed { idx, col -> row.put(col, readColumnValue(c, idx)) }
                        rows.put(row)
                    }
                }
                tableObj.put("rows", rows)
                tables.put(tableObj)
            }
            out.put("allTables", tables)

            val seq = JSONArray()
            // This reads the AUTOINCREMENT counters SQLite keeps per table, as name and seq pairs.
            sqlLite.query("SELECT name, seq FROM sqlite_sequence").use { c ->
                val nameI = c.getColumnIndexOrThrow("name")
                val seqI = c.getColumnIndexOrThrow("seq")
                while (c.moveToNext()) {
                    seq.put(JSONObject().put("name", c.getString(nameI)).put("seq", c.getLong(seqI)))
                }
            }
            out.put("sqliteSequence", seq)

            return out
        }

        /**
         * Gathers six groups of settings, read from in-memory state, encrypted preference stores, the
         * password store and the chat history store. It returns them under fixed keys.
         */
        @JvmStatic
        fun exportSettingsJson(context: Context, llm: unnamed.LlmSettingsRepository): JSONObject {
            val asrContext = context.applicationContext
            val asr = SecurePreferencesOpener.open(asrContext, asrContext, "psyclock_asr_settings")
            val passwordStore = PasswordStore(context)
            val reportTypesContext = context.applicationContext.applicationContext
            val rt = SecurePreferencesOpener.open(reportTypesContext, reportTypesContext, "psyclock_report_types")

            // Each entry records the current .value of its TimerSettings state at call time.
            val userPrefs = JSONObject()
                .put("watchEnabled", TimerSettings.watchEnabled.value)
                .put("defaultSessionMinutes", TimerSettings.defaultRecordingMinutes.value)
                .put("timerEndSound", TimerSettings.timerEndSound.value)
                .put("timerEndSoundEnabled", TimerSettings.timerEndSoundEnabled.value)
                .put("timerPrealertEnabled", TimerSettings.prealertEnabled.value)
                .put("timerPrealertMinutes", TimerSettings.prealertMinutes.value)
                .put("timerPrealertInfo", TimerSettings.prealertInfo.value)
                .put("timerEndInfo", TimerSettings.timerEndInfo.value)
                .put("watchVibrateOnly", TimerSettings.watchVibrateOnly.value)
                .put("colorScheme", TimerSettings.colorScheme.value)
                .put("initialSetupCompleted", TimerSettings.initialSetupCompleted.value)
                .put("securityBiometricEnabled", TimerSettings.biometricEnabled.value)
                .put("desktopReportGenerationEnabled", TimerSettings.desktopReportGeneration.value)
                .put("desktopReportGenerationChoiceConfirmed", TimerSettings.desktopReportChoiceConfirmed.value)

            val secure = JSONObject()
                .put("modelId", llm.modelId.state.value)
                .put("modelRevision", llm.modelRevision.state.value)
                .put("modelFilename", llm.modelFilename.state.value)
                .put("promptProfileId", llm.promptProfile.state.value)
                .put("customPromptPrefix", llm.customPromptPrefix.state.value)
                .put("reportCpuLimitLevel", llm.reportCpuLimit.state.value)
                .put("chatAttachmentDetailLevel", llm.attachmentDetailLevel.state.value)
                .put("internetResearchEnabled", llm.internetResearch.state.value)
                .put("aiChatReasoningEnabled", llm.reasoning.state.value)
                .put("ionosCloudEnabled", llm.ionosCloud.state.value)
                .put("ionosChatModel", llm.chatModel.state.value)
                .put("ionosEmbeddingModel", llm.embeddingModel.state.value)
                .put("ionosApiKey", llm.getTrimmedApiKey() ?: JSONObject.NULL)

            // When unset, store_transcript defaults to true and the retention defaults to 10080
            // minutes, which is seven days.
            val asrConfig = JSONObject()
                .put("modelFolder", asr.getString("model_folder", null) ?: JSONObject.NULL)
                .put("storeTranscript", asr.getBoolean("store_transcript", true))
                .put("retentionMinutes", asr.getInt("transcript_retention_min", 10080))

            // The "" defaults keep these three values strings, empty when nothing is stored.
            val reportTypes = JSONObject()
                .put("reportTypesJson", rt.getString("report_types_json", "") ?: "")
                .put("enabledOptionalJson", rt.getString("enabled_optional_system_types_json", "") ?: "")
                .put("disabledDefaultJson", rt.getString("disabled_default_system_types_json", "") ?: "")

            // Loading and reading both state values happen under the ChatHistoryStore monitor. Other
            // code synchronizing on the same object therefore cannot change them between the load and
            // the reads.
            val chatHistoryJson = synchronized(ChatHistoryStore.INSTANCE) {
                ChatHistoryStore.INSTANCE.load(context)
                JSONObject()
                    .put("sessionsJson", ChatHistoryStore.toJson(ChatHistoryStore.sessionsState.value as List<*>))
                    .put("selectedSessionId", ChatHistoryStore.selectedSessionIdState.value ?: JSONObject.NULL)
            }
            // Stored values are copied as they are, with null strings turned into JSONObject.NULL.
            // Unset numbers fall back to 210,000 iterations, 0 failed attempts and 0 for the lock
            // time.
            val secretStore = JSONObject()
                .put("passwordAlgo", passwordStore.sp.getString("password_algo", null) ?: JSONObject.NULL)
                .put("passwordIterations", passwordStore.sp.getInt("password_iterations", 210_000))
                .put("passwordSalt", passwordStore.sp.getString("password_salt", null) ?: JSONObject.NULL)
                .put("passwordHash", passwordStore.sp.getString("password_hash", null) ?: JSONObject.NULL)
                .put("failedAttempts", passwordStore.sp.getInt("failed_attempts", 0))
                .put("lockedUntilUtcMs", passwordStore.sp.getLong("locked_until_utc_ms", 0L))

            return JSONObject()
                .put("userPrefs", userPrefs)
                .put("secureSettings", secure)
                .put("asrSettings", asrConfig)
                .put("reportTypePrefs", reportTypes)
                .put("aiChatHistory", chatHistoryJson)
                .put("appLock", secretStore)
        }

        /*
         * Restores a backup from JSON in two separate steps: restoreDatabaseJson replaces database rows,
         * and applySettingsJson rewrites preference stores. The database step accepts two layouts. One is
         * a generic dump under allTables, copied by matching live column names. The other is a fixed
         * layout of five named arrays, inserted field by field. Both layouts run inside one transaction,
         * so success is marked only after every insert. The settings step writes each store and then
         * assigns the same value to the matching in-memory flow field, so observers see restored values at
         * once.
         */
        // Writes database rows and settings from a backup JSON back into storage.
        /**
         * Replaces all rows of the database behind db with the rows in dbJson. If allTables is
         * present, the generic path runs and returns early. Otherwise the fixed-layout path runs.
         * Either way, a JSONException or IOException thrown inside the try reaches endTransaction
         * without setTransactionSuccessful having run.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun restoreDatabaseJson(db: RangeSource, dbJson: JSONObject) {
            if (dbJson.has("allTables")) {
                val tables = dbJson.getJSONArray("allTables")
                // Only tables in the live schema are emptied or filled. Backup tables missing from it
                // are skipped by the name check below, so a backup from a different schema restores
                // just the tables both share.
                val existingTables = listUserTables(db).toSet()

                db.beginTransaction()
                try {
                    db.execSQL("PRAGMA foreign_keys=OFF")

                    // Reset: clear all target tables
                    for (table in existingTables) {
                        // Each table name is wrapped in backticks, and any backtick inside it is
                        // doubled, so a`b becomes `a``b`. Every existing table is emptied, including
                        // tables the backup does not mention.
                        db.execSQL("DELETE FROM `${table.replace("`","``")}`")
                    }

                    // Restore rows for all existing tables
                    for (i in 0 until tables.length()) {
                        val tableObj = tables.getJSONObject(i)
                        val name = tableObj.getString("name")
                        if (!existingTables.contains(name)) continue

                        val rows = tableObj.getJSONArray("rows")
                        // Row keys are filtered against the live column names. Backup fields for
                        // columns that no longer exist are dropped. Columns absent from the backup row
                        // are left out of the INSERT entirely.
                        val columns = listColumns(db, name)

                        for (r in 0 until rows.length()) {
                            val row = rows.getJSONObject(r)
                            val keys = row.keys().asSequence().filter { columns.contains(it) }.toList()
                            // A row with no matching column produces no INSERT, rather than a
                            // statement with an empty column list.
                            if (keys.isEmpty()) continue

                            // Placeholders, column list and values all come from the same filtered key
                            // list in the same order, so they line up. Keys id and name give (id,name)
                            // VALUES (?,?).
                            val placeholders = keys.joinToString(",") { "?" }
                            val colList = keys.joinToString(",") { it }
                            val values = keys.map { k ->
                                val v = row.opt(k)
                                // Values are converted for binding. A missing value or JSON null
                                // becomes SQL NULL. An object tagged with __type blob is decoded from
                                // Base64 in its b64 field back into bytes. Anything else, including an
                                // untagged object, is passed unchanged.
                                when (v) {
                                    null, JSONObject.NULL -> null
                                    is JSONObject -> {
                                        // blob representation
                                        if (v.optString("__type") == "blob") {
                                            val b64 = v.optString("b64", "")
                                            android.util.Base64.decode(b64, android.util.Base64.DEFAULT)
                                        } else v
                                    }
                                    else -> v
                                }
                            }.toTypedArray()

                            db.execSQL(
                                "INSERT INTO `${name.replace("`","``")}`($colList) VALUES ($placeholders)",
                                values
                            )
                        }
                    }

                    // Restore sqlite_sequence (if present in payload)
                    if (dbJson.has("sqliteSequence")) {
                        val seq = dbJson.getJSONArray("sqliteSequence")
                        // When the payload carries a sequence list, it replaces the whole
                        // sqlite_sequence table. Entries for tables missing from the live schema are
                        // skipped, and an entry without seq is stored as 0.
                        db.execSQL("DELETE FROM sqlite_sequence")
                        for (i in 0 until seq.length()) {
                            val o = seq.getJSONObject(i)
                            val n = o.getString("name")
                            if (existingTables.contains(n)) {
                                db.execSQL(
                                    "INSERT INTO sqlite_sequence(name, seq) VALUES (?, ?)",
                                    arrayOf(n, o.optLong("seq", 0L))
                                )
                            }
                        }
                    }

                    db.execSQL("PRAGMA foreign_keys=ON")
                    // Reached only after all deletes and inserts have succeeded. Any earlier throw
                    // skips it, and endTransaction still runs in finally.
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
                // Ends the call so the fixed-layout restore below never runs for a generic dump.
                return
            }

            // All five arrays are read before the transaction begins. A backup missing any of them
            // fails with JSONException before any row is deleted.
            val clientsArr = dbJson.getJSONArray("clients")
            val attachmentsArr = dbJson.getJSONArray("clientAttachments")
            val notesArr = dbJson.getJSONArray("sessionNotes")
            val reportsArr = dbJson.getJSONArray("reportRuns")
            val consentsArr = dbJson.getJSONArray("aiConsents")

            db.beginTransaction()
            try {
                // Reset
                db.execSQL("DELETE FROM client_attachments")
                db.execSQL("DELETE FROM session_notes")
                db.execSQL("DELETE FROM report_runs")
                db.execSQL("DELETE FROM ai_consents")
                db.execSQL("DELETE FROM clients")

                // Each loop keeps the largest id it inserted. For ids 4, 9 and 2 the maximum is 9, and
                // an empty array leaves 0. The five maxima are passed to resetSqliteSequence after all
                // inserts.
                var maxId = 0L
                for (i in 0 until clientsArr.length()) {
                    val o = clientsArr.getJSONObject(i)
                    val id = o.getLong("id")
                    maxId = maxOf(maxId, id)
                    // Ids are inserted explicitly, so clientId values in the other arrays still point
                    // at the same clients. Tags and notes use optString, so a missing one is stored as
                    // an empty string. The remaining fields are required and throw when absent.
                    db.execSQL(
                        "INSERT INTO clients(id, name, tags, notes, createdAtUtcMs, updatedAtUtcMs) VALUES (?, ?, ?, ?, ?, ?)",
                        arrayOf(
                            id,
                            o.getString("name"),
                            o.optString("tags"),
                            o.optString("notes"),
                            o.getLong("createdAtUtcMs"),
                            o.getLong("updatedAtUtcMs")
                        )
                    )
                }

                var maxAttachId = 0L
                for (i in 0 until attachmentsArr.length()) {
                    val o = attachmentsArr.getJSONObject(i)
                    val id = o.getLong("id")
                    maxAttachId = maxOf(maxAttachId, id)
                    // The image is required and stored as raw bytes. A malformed Base64 string makes
                    // decode throw IllegalArgumentException, which is not caught here.
                    val img = android.util.Base64.decode(o.getString("imageDataB64"), android.util.Base64.DEFAULT)
                    db.execSQL(
                        "INSERT INTO client_attachments(id, clientId, name, mimeType, imageData, createdAtUtcMs) VALUES (?, ?, ?, ?, ?, ?)",
                        arrayOf(id, o.getLong("clientId"), o.getString("name"), o.getString("mimeType"), img, o.getLong("createdAtUtcMs"))
                    )
                }

                var maxNoteId = 0L
                for (i in 0 until notesArr.length()) {
                    val o = notesArr.getJSONObject(i)
                    val id = o.getLong("id")
                    maxNoteId = maxOf(maxNoteId, id)
                    // Every session note field is required; getString and getLong throw on a missing
                    // key.
                    db.execSQL(
                        "INSERT INTO session_notes(id, clientId, title, body, createdAtUtcMs) VALUES (?, ?, ?, ?, ?)",
                        arrayOf(id, o.getLong("clientId"), o.getString("title"), o.getString("body"), o.getLong("createdAtUtcMs"))
                    )
                }

                var maxReportId = 0L
                for (i in 0 until reportsArr.length()) {
                    val o = reportsArr.getJSONObject(i)
                    val id = o.getLong("id")
                    maxReportId = maxOf(maxReportId, id)
                    // A report stores its type, title, content and the number of sessions it was built
                    // from. All seven fields are required.
                    db.execSQL(
                        "INSERT INTO report_runs(id, clientId, type, title, content, sourceSessionCount, createdAtUtcMs) VALUES (?, ?, ?, ?, ?, ?, ?)",
                        arrayOf(
                            id,
                            o.getLong("clientId"),
                            o.getString("type"),
                            o.getString("title"),
                            o.getString("content"),
                            o.getInt("sourceSessionCount"),
                            o.getLong("createdAtUtcMs")
                        )
                    )
                }

                var maxConsentId = 0L
                for (i in 0 until consentsArr.length()) {
                    val o = consentsArr.getJSONObject(i)
                    val id = o.getLong("id")
                    maxConsentId = maxOf(maxConsentId, id)
                    // Consent rows use the column names client_id and signed_at_utc_ms, while the JSON
                    // keys stay clientId and signedAtUtcMs.
                    db.execSQL(
                        "INSERT INTO ai_consents(id, client_id, signed_at_utc_ms) VALUES (?, ?, ?)",
                        arrayOf(id, o.getLong("clientId"), o.getLong("signedAtUtcMs"))
                    )
                }

                // Reset AUTOINCREMENT counters to max(imported id)
                resetSequence(db, "clients", maxId)
                resetSequence(db, "client_attachments", maxAttachId)
                resetSequence(db, "session_notes", maxNoteId)
                resetSequence(db, "report_runs", maxReportId)
                resetSequence(db, "ai_consents", maxConsentId)

                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /**
         * Requires the userPrefs, secureSettings, asrSettings and reportTypePrefs objects.
         * getJSONObject throws on a missing one only when its section is reached, after earlier
         * sections have already been written. aiChatHistory and appLock are optional. Each value is
         * persisted first and then assigned to its flow field.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun applySettingsJson(context: Context, repo: LlmSettingsRepository, root: JSONObject) {
            // ===== User preferences =====
            val up = root.getJSONObject("userPrefs")

            // Each optX default applies when a key is absent. A sparse backup therefore resets missing
            // settings to these defaults instead of keeping the current values.
            TimerSettings.setWatchEnabled(context, up.optBoolean("watchEnabled", true))
            // Falls back through the alternative minute keys, in order, when a key is missing.
            val migratedDefaultMinutes = up.optInt(
                "defaultSessionMinutes",
                up.optInt(
                    "defaultRecordingMinutes",
                    up.optInt(
                        "lastStartMinutes",
                        up.optInt("timerPreset2", 50)
                    )
                )
            )
            // A backup holding only lastStartMinutes = 45 yields 45. With none of the four keys
            // present, the result is 50.
            TimerSettings.setDefaultRecordingMinutes(context, migratedDefaultMinutes)
            TimerSettings.setTimerEndSound(context, up.optString("timerEndSound", "aurora"))
            TimerSettings.setTimerEndSoundEnabled(context, up.optBoolean("timerEndSoundEnabled", true))
            TimerSettings.setPrealertEnabled(context, up.optBoolean("timerPrealertEnabled", true))
            TimerSettings.setPrealertMinutes(context, up.optInt("timerPrealertMinutes", 5))
            TimerSettings.setPrealertInfo(context, up.optString("timerPrealertInfo", "EEEE"))
            TimerSettings.setTimerEndInfo(context, up.optString("timerEndInfo", "ENDE"))
            TimerSettings.setWatchVibrateOnly(context, up.optBoolean("watchVibrateOnly", false))
            TimerSettings.setColorScheme(context, up.optString("colorScheme", "gold"))
            TimerSettings.setInitialSetupCompleted(context, up.optBoolean("initialSetupCompleted", false))
            TimerSettings.setBiometricEnabled(context, up.optBoolean("securityBiometricEnabled", true))

            // persist = true stores the flag now. The block at the end of this method may switch it
            // off again.
            TimerSettings.setDesktopReportGeneration(
                context,
                up.optBoolean("desktopReportGenerationEnabled", false),
                true
            )
            val hasChoiceConfirmedFlag = up.has("desktopReportGenerationChoiceConfirmed")
            val hasLegacyDesktopFlag = up.has("desktopReportGenerationEnabled")
            // Older backups without the confirmation key count as confirmed whenever they contain the
            // desktop flag at all. A backup with only desktopReportGenerationEnabled = false gives
            // choiceConfirmed = true. A backup with neither key gives false.
            val legacyChoiceConfirmed = hasChoiceConfirmedFlag || hasLegacyDesktopFlag
            val choiceConfirmed = if (hasChoiceConfirmedFlag) {
                up.optBoolean("desktopReportGenerationChoiceConfirmed", false)
            } else {
                legacyChoiceConfirmed
            }

            // Persist and reflect in the runtime flow.
            TimerSettings.ensureLoaded(context)
            // loadPreferences runs first so that preferences is set before this write. The ?. call
            // skips the write if it is still null.
            TimerSettings.preferences?.edit {
                putBoolean("desktop_report_generation_choice_confirmed", choiceConfirmed)
            }
            TimerSettings.mutableDesktopReportChoiceConfirmed.value = choiceConfirmed

            // ===== Secure / LLM settings =====
            val ss = root.getJSONObject("secureSettings")

            // Each missing model field falls back to its built-in default. All three are written in
            // one edit and then assigned to their flows.
            val modelId = ss.optString("modelId", "google/gemma-4-E2B-it-qat-q4_0-gguf")
            val modelRev = ss.optString("modelRevision", "main")
            val modelFile = ss.optString("modelFilename", "gemma-4-E2B_q4_0-it.gguf")

            repo.prefs.edit {
                putString("model_id", modelId)
                putString("model_revision", modelRev)
                putString("model_filename", modelFile)
            }
            repo.modelIdFlow.value = modelId
            repo.modelRevisionFlow.value = modelRev
            repo.modelFilenameFlow.value = modelFile

            val promptProfile = ss.optString("promptProfileId", "general")
            repo.prefs.edit { putString("prompt_profile_id", promptProfile) }
            repo.promptProfileFlow.value = promptProfile

            val customPrefix = ss.optString("customPromptPrefix", "")
            repo.prefs.edit { putString("custom_prompt_prefix", customPrefix) }
            repo.customPromptPrefixFlow.value = customPrefix

            // Out-of-range levels are clamped, so 7 becomes 3 and -1 becomes 0. A missing value gives
            // 3.
            val cpuLevel = ss.optInt("reportCpuLimitLevel", 3)
                .coerceIn(0, 3)
            repo.prefs.edit { putInt("report_cpu_limit_level", cpuLevel) }
            repo.reportCpuLimitFlow.value = cpuLevel

            // Clamped to 0..3 like the CPU level, with a default of 1.
            val attachmentDetailLevel = ss.optInt("chatAttachmentDetailLevel", 1)
                .coerceIn(0, 3)
            repo.prefs.edit { putInt("chat_attachment_detail_level", attachmentDetailLevel) }
            repo.attachmentDetailLevelFlow.value = attachmentDetailLevel

            val internetResearchEnabled = ss.optBoolean("internetResearchEnabled", false)
            repo.prefs.edit { putBoolean("internet_research_enabled", internetResearchEnabled) }
            repo.internetResearchFlow.value = internetResearchEnabled

            val chatReasoningEnabled = ss.optBoolean("aiChatReasoningEnabled", false)
            repo.prefs.edit { putBoolean("ai_chat_reasoning_enabled", chatReasoningEnabled) }
            repo.reasoningFlow.value = chatReasoningEnabled

            val ionosCloudEnabled = ss.optBoolean("ionosCloudEnabled", false)
            repo.prefs.edit { putBoolean("ionos_cloud_enabled", ionosCloudEnabled) }
            repo.ionosCloudFlow.value = ionosCloudEnabled

            // Provider-specific model names are not taken from the backup; the stored
            // model name of the current provider is cleared instead.
            val ionosChatModel = ss.optString("ionosChatModel", "")
            // The current provider is read once and decides which stored chat and embedding model
            // names are cleared. The provider selection itself is never changed by a restore.
            val currentCloudProvider = repo.cloudProviderFlow.value as AiProvider
            // A client instance is created here but not used.
            OkHttpClient()
            // This when is used as an expression, so it must cover every provider. Adding a provider
            // requires a branch here and in the two matching whens below.
            val modelClearKey = when (currentCloudProvider) {
                AiProvider.MISTRAL -> "mistral_chat_model"
                AiProvider.IONOS -> "ionos_chat_model"
            }
            repo.prefs.edit { putString(modelClearKey, "") }
            // Whichever key was cleared, this same chat model flow is reset to empty.
            repo.chatModelFlow.value = ""

            val ionosEmbModel = ss.optString("ionosEmbeddingModel", "")
            // A client instance is created here but not used.
            OkHttpClient()
            val embeddingClearKey = when (currentCloudProvider) {
                AiProvider.MISTRAL -> "mistral_embedding_model"
                AiProvider.IONOS -> "ionos_embedding_model"
            }
            repo.prefs.edit { putString(embeddingClearKey, "") }
            repo.embeddingModelFlow.value = ""

            // A blank or missing key removes the stored key of the current provider.
            val ionosKey = if (!ss.has("ionosApiKey") || ss.isNull("ionosApiKey")) "" else ss.optString("ionosApiKey").trim()
            // An explicit JSON null counts as missing. Otherwise the value is trimmed, so a
            // whitespace-only key also takes the removal branch. In both branches the pref name comes
            // from the current provider. The has-key flow is true only when a non-blank key was
            // written.
            if (ionosKey.isBlank()) {
                val apiKeyPref = when (repo.cloudProviderFlow.value as AiProvider) {
                    AiProvider.MISTRAL -> "mistral_api_key"
                    AiProvider.IONOS -> "ionos_api_key"
                }
                repo.prefs.edit { remove(apiKeyPref) }
                repo.hasApiKeyFlow.value = false
            } else {
                val provider = repo.cloudProviderFlow.value as AiProvider
                val apiKeyPref = when (provider) {
                    AiProvider.MISTRAL -> "mistral_api_key"
                    AiProvider.IONOS -> "ionos_api_key"
                }
                repo.prefs.edit { putString(apiKeyPref, ionosKey.trim()) }
                repo.hasApiKeyFlow.value = ionosKey.trim().isNotBlank()
            }

            // ===== ASR settings =====
            val asr = root.getJSONObject("asrSettings")
            val appCtx = context.applicationContext
            // ASR values are written to their own preferences file, opened through
            // SecurePreferencesOpener with the application context.
            val asrPrefs = SecurePreferencesOpener.open(appCtx, appCtx, "psyclock_asr_settings")

            val modelFolderValue = asr.optString("modelFolder").trim()
            // A blank folder keeps the stored folder rather than clearing it. Retention is clamped to
            // at least 0, so -5 is stored as 0.
            if (modelFolderValue.isNotBlank()) {
                asrPrefs.edit { putString("model_folder", modelFolderValue) }
            }
            asrPrefs.edit { putBoolean("store_transcript", asr.optBoolean("storeTranscript", false)) }
            asrPrefs.edit { putInt("transcript_retention_min", asr.optInt("retentionMinutes", 0).coerceAtLeast(0)) }

            // ===== Report type prefs =====
            val rt = root.getJSONObject("reportTypePrefs")
            val ctx = context.applicationContext
            val appCtx2 = ctx.applicationContext
            val keys = EncryptedPrefsKeys(appCtx2)
            // Key material is created when needed before the report-type file is opened with it. The
            // three JSON strings are stored as given, and a missing one is stored as an empty string.
            keys.createIfNeeded()

            EncryptedSharedPrefsFactory.open(appCtx2, "psyclock_report_types", keys.getOrCreate())
                .edit {
                    putString("report_types_json", rt.optString("reportTypesJson", ""))
                    putString("enabled_optional_system_types_json", rt.optString("enabledOptionalJson", ""))
                    putString("disabled_default_system_types_json", rt.optString("disabledDefaultJson", ""))
                }

            // Ensure in-memory report type registry is reloaded from restored prefs
            ReportTypeRegistry.loaded = false
            ReportTypeRegistry.loadReportTypes(context)

            // ===== AI chat history =====
            val historyJson = root.optJSONObject("aiChatHistory")
            // Holding the ChatHistoryStore lock makes load, replace and persist one step for any other
            // code that synchronizes on the same object. The current history is loaded first. When the
            // backup has no aiChatHistory, the loaded history stays as it is.
            synchronized(ChatHistoryStore.INSTANCE) {
                ChatHistoryStore.INSTANCE.load(context)
                if (historyJson != null) {
                    val sessions = ChatHistoryStore.groupSessions(
                        ChatHistoryStore.parseSessions(historyJson.optString("sessionsJson", ""))
                    )
                    // A blank selectedSessionId is passed as null. The id is resolved against the
                    // freshly grouped sessions, and those sessions and that id are then written to
                    // both the flows and storage.
                    val selectedId = ChatHistoryStore.resolveSelectedId(
                        historyJson.optString("selectedSessionId").takeIf { it.isNotBlank() },
                        sessions
                    )
                    ChatHistoryStore.sessionsState.value = sessions
                    ChatHistoryStore.selectedSessionIdState.value = selectedId
                    ChatHistoryStore.persistSessions(context, sessions, selectedId)
                }
            }

            // ===== App lock =====
            val lock = root.optJSONObject("appLock")
            val store = PasswordStore(context)
            // With no appLock in the backup, every password field, the failure count and the lockout
            // time are removed, and the app is marked unlocked.
            if (lock == null) {
                store.prefs.edit {
                    remove("password_algo")
                    remove("password_iterations")
                    remove("password_salt")
                    remove("password_hash")
                    remove("failed_attempts")
                    remove("locked_until_utc_ms")
                }
                store._passwordSetFlow.value = false
                store._lockState.value = AppLockState.UNLOCKED
            } else {
                val hash = lock.optString("passwordHash", "")
                val salt = lock.optString("passwordSalt", "")
                if (hash.isBlank() || salt.isBlank()) {
                    // Treat incomplete credentials as no password set.
                    store.prefs.edit {
                        remove("password_algo")
                        remove("password_iterations")
                        remove("password_salt")
                        remove("password_hash")
                        remove("failed_attempts")
                        remove("locked_until_utc_ms")
                    }
                    store._passwordSetFlow.value = false
                    store._lockState.value = AppLockState.UNLOCKED
                } else {
                    store.prefs.edit {
                        putString("password_algo", lock.optString("passwordAlgo", "pbkdf2_sha256"))
                        // Iterations are raised to at least 120000, so a backup claiming 50000 stores
                        // 120000. The failure count and lockout time are clamped to be non-negative.
                        putInt("password_iterations", lock.optInt("passwordIterations", 210_000).coerceAtLeast(120_000))
                        putString("password_salt", salt)
                        putString("password_hash", hash)
                        putInt("failed_attempts", lock.optInt("failedAttempts", 0).coerceAtLeast(0))
                        putLong("locked_until_utc_ms", lock.optLong("lockedUntilUtcMs", 0L).coerceAtLeast(0L))
                    }
                    // Both flows are derived from the values just written, using the store's own
                    // checks instead of the raw JSON.
                    store._passwordSetFlow.value = store.isPasswordConfigured()
                    store._lockState.value = store.currentLockState()
                }
            }

            // Ensure runtime flows are updated to the restored values immediately.
            val appCtx3 = context.applicationContext
            TimerSettings.ensureLoaded(appCtx3)
            ReportingHelper.TYPE_DEFAULT.initialize(appCtx3)
            // After every section is written, desktop report generation is switched off if both it and
            // the watch are enabled. The off state is persisted only when the desktop choice has been
            // confirmed.
            if (TimerSettings.desktopReportGeneration.value == true && TimerSettings.watchEnabled.value == true) {
                TimerSettings.setDesktopReportGeneration(
                    appCtx3,
                    false,
                    TimerSettings.desktopReportChoiceConfirmed.value as Boolean
                )
            }
        }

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
        /*
         * kind is the only constructor state; the companion keeps shared instances built with kinds 3 and
         * 9.
         */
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

        @JvmStatic @JvmName("checkBackup")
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
            val styleValue = settings.promptProfile.state.value as String
            val style = ReportStyle.fromValue(styleValue)
            val extraInstruction = settings.customPromptPrefix.state.value as String
            val trimmedTranscript = transcript.trim()
            // A template that is blank after normalizing and trimming becomes null, which sends
            // the call down the catalog path below.
            var customTemplate: String? = ReportTemplates.normalizeTemplate(template).trim()
            if (customTemplate.isNullOrBlank()) {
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
            if (instruction.isNullOrBlank()) {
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

        /** Alignment.Start, under the speech model card's name for it. */
        @JvmField
        val BIAS_MINUS_ONE: Any = LayoutTokens.d0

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
         * Blank labels never match. Otherwise the text matches either headingPattern's pattern or a
         * line that starts with optional spaces or tabs, then the literal label, a colon or hyphen
         * and whitespace, ignoring case. For example, "Befund: ..." matches the label "befund".
         */
        @JvmStatic
        fun hasLabel(normalizedText: String, label: String): Boolean {
            val trimmed = label.trim()
            if (trimmed.isBlank()) return false
            val escaped = Pattern.quote(trimmed)
            val patterns = listOf(
                headingPattern(trimmed),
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

        /**
         * In each pair the first value follows Start/Center/End as -1, 0 or 1, and the second follows
         * Top/Center/Bottom as -1, 0 or 1; CenterHorizontally carries only the horizontal value.
         */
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
}
