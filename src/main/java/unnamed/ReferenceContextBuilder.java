/*
 * Assembles the reference context that goes with a report-generation prompt, in the user's
 * selected language. buildReportContext resolves every registered reference source against the
 * Android context. For each of ICD-10, the general practice source, ICF, S3 and AMDP it either
 * appends that source's context text or records its cached value in ResourceCache. It then scores
 * the shared ReportKeywordIndex reports against the prompt and transcript, and appends a localized
 * notice listing the sources that resolved to a CachedResource. The four SearchConfig constants
 * carry per-language intro texts, built by associateWithSource, into DocumentContextBuilder.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Has only static members, so callers use the constants and buildReportContext without creating an
 * instance.
 */
public abstract class ReferenceContextBuilder {

    /**
     * Search settings for the ICD-10 source: its id and asset candidates come from
     * SourceRegistry.icd10, and the chat and report intro maps come from associateWithSource. Each
     * map holds, per language in PromptBuilder.languages, the result of dispatching to the
     * ChatPromptTemplates method named in the DispatchFunction. buildReportContext passes this
     * object both to DocumentContextBuilder.Companion.create and to buildContext.
     */
    public static final SearchConfig icd10Source = new SearchConfig(
        SourceRegistry.icd10.id,
        SourceRegistry.icd10.assetCandidates,
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "icd10ChatContextIntro", "icd10ChatContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 7)),
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "icd10ReportContextIntro", "icd10ReportContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 8)),
        un.S0(new String[]{"icd10", "icd-10", "f", "g", "z", "diagnose", "diagnosen"}),
        5, 4000, 7
    );

    /**
     * ICF counterpart of icd10Source: same shape, with the ICF registry entry, intro templates,
     * keyword list and its own three trailing numbers.
     */
    public static final SearchConfig icfSource = new SearchConfig(
        SourceRegistry.icf.id,
        SourceRegistry.icf.assetCandidates,
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "icfChatContextIntro", "icfChatContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 9)),
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "icfReportContextIntro", "icfReportContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 10)),
        un.S0(new String[]{"icf", "funktion", "teilhabe", "aktivitaet", "aktivität", "umweltfaktoren", "body function", "participation"}),
        4, 3800, 5
    );

    /**
     * S3 counterpart of icd10Source, with the S3 registry entry, S3 intro templates and
     * guideline-related keywords.
     */
    public static final SearchConfig s3Source = new SearchConfig(
        SourceRegistry.s3.id,
        SourceRegistry.s3.assetCandidates,
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "s3ChatContextIntro", "s3ChatContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 11)),
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "s3ReportContextIntro", "s3ReportContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 12)),
        un.S0(new String[]{"leitlinie", "leitlinien", "s3", "empfehlung", "evidenz"}),
        4, 3800, 4
    );

    /**
     * AMDP counterpart of icd10Source, with the AMDP registry entry, AMDP intro templates and
     * psychopathology keywords.
     */
    public static final SearchConfig amdpSource = new SearchConfig(
        SourceRegistry.amdp.id,
        SourceRegistry.amdp.assetCandidates,
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "amdpChatContextIntro", "amdpChatContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 5)),
        associateWithSource(new DispatchFunction(1, ChatPromptTemplates.INSTANCE, ChatPromptTemplates.class, "amdpReportContextIntro", "amdpReportContextIntro(Ljava/lang/String;)Ljava/lang/String;", 0, 6)),
        un.S0(new String[]{"amdp", "psychopathologischer", "befund", "befunderhebung"}),
        4, 3400, 4
    );

    static {
        // Query code pattern and intent keyword sets; built but not retained
        Pattern.compile("\\b[A-Z][0-9]{2}(?:\\.[0-9A-Z]{1,3})?\\b", RegexFlags.flagsOf(2));
        un.S0(new String[]{"icd", "icd10", "icd-10", "icd11", "icd-11", "icd-10-gm", "icd-11-mms", "diagnosecode", "diagnosecodes", "kodierung", "klassifikation", "klassifizieren"});
        // Like the arrays after it, this set puts German terms next to English, Dutch, French,
        // Italian, Spanish and Polish ones. These are the same seven languages covered by the
        // localized prompt texts in buildReportContext.
        un.S0(new String[]{"was ist", "what is", "wofuer", "wofür", "meaning of", "bedeutet", "erklaer", "erklär", "definition", "wat is", "betekent", "qu'est-ce", "qu’est-ce", "signifie", "cosa significa", "che cos", "qué es", "que es", "significa", "co to", "oznacza"});
        un.S0(new String[]{"icf", "funktion", "funktionsniveau", "teilhabe", "aktivitaet", "aktivität", "umweltfaktoren", "participation", "functioning", "functie", "participatie", "fonctionnement", "participation", "funzionamento", "partecipazione", "funcionamiento", "participación", "funkcjonowanie", "uczestnictwo"});
        un.S0(new String[]{"s3", "leitlinie", "leitlinien", "guideline", "guidelines", "evidenz", "empfehlung", "richtlijn", "aanbeveling", "preuve", "recommandation", "linea", "guida", "raccomandazione", "guía", "recomendación", "wytyczne", "zalecenie"});
        un.S0(new String[]{"amdp", "psychopathologischer", "psychopathology", "befunderhebung", "psychopathologie", "psychopathologie", "psychopathologie", "psicopatologia", "psicopatología", "psychopatologia"});
        un.S0(new String[]{"bericht", "befund", "befundbericht", "arztbrief", "antrag", "gutachter", "diagnostik", "differenzialdiagnose", "differentialdiagnose", "psychischer", "test", "testung", "screening", "funktion", "teilhabe", "psychotherapie", "rapport", "verslag", "bevinding", "psychotherapie", "rapport", "bilan", "psychothérapie", "relazione", "referto", "psicoterapia", "informe", "hallazgo", "psicoterapia", "raport", "opinia", "psychoterapia"});
    }

    /**
     * Returns the non-blank sections joined by blank lines, in a fixed order: the ICD-10, general,
     * ICF, S3 and AMDP contexts, then the keyword-index references, then the unavailable-source
     * notice. Returns null as soon as any source resolves to something that is neither an
     * AvailableResource nor a CachedResource. reportPrompt may be null; transcript and
     * selectedLanguage are used unconditionally.
     */
    public static String buildReportContext(Context context, String reportPrompt, String transcript, String selectedLanguage) {
        ConcurrentHashMap.KeySetView keys = ResourceCache.keys;
        Iterable sources = SourceRegistry.all;
        // The key is built from every entry of SourceRegistry.all, with "|" between items, so it
        // reflects the whole registered source list rather than any single source.
        String sourcesKey = oj0.G0(sources, "|", null, null, (kotlin.jvm.functions.Function1<Object, Object>) source -> ((SourceEntry) source).value, 30);
        // Source availability is reported only once per distinct source set
        if (ResourceCache.seenKeys.add(sourcesKey)) {
            // First pass: each source is resolved once here, and again further below, so
            // resolveResource runs twice per source on the call that first sees this key.
            ArrayList resolved = new ArrayList<>(pj0.t0(sources, 10));
            for (SourceEntry sourceEntry : (Iterable<SourceEntry>) sources) {
                resolved.add(CoroutineLauncher.resolveResource(context, sourceEntry));
            }
            // Keeps only the AvailableResource results in resolution order, for the "name:path"
            // labels built next.
            ArrayList available = new ArrayList<>();
            int resolvedSize = resolved.size();
            int resolvedIndex = 0;
            while (resolvedIndex < resolvedSize) {
                Object item = resolved.get(resolvedIndex);
                resolvedIndex++;
                if (item instanceof AvailableResource) {
                    available.add(item);
                }
            }
            ArrayList availableLabels = new ArrayList<>(pj0.t0(available, 10));
            List availableLabelList = availableLabels;
            int availableSize = available.size();
            int availableIndex = 0;
            while (availableIndex < availableSize) {
                Object item = available.get(availableIndex);
                availableIndex++;
                AvailableResource availableResource = (AvailableResource) item;
                availableLabels.add(availableResource.sourceName + ":" + availableResource.path);
            }
            // A separate scan collects the CachedResource results, whose key and value are copied
            // into ResourceCache below.
            ArrayList loadedCached = new ArrayList<>();
            int cachedScanSize = resolved.size();
            int cachedScanIndex = 0;
            while (cachedScanIndex < cachedScanSize) {
                Object item = resolved.get(cachedScanIndex);
                cachedScanIndex++;
                if (item instanceof CachedResource) {
                    loadedCached.add(item);
                }
            }
            oj0.G0(availableLabels.isEmpty() ? gi0.W("none") : availableLabelList, null, "[", "]", null, 57);
            int cachedSize = loadedCached.size();
            int cachedIndex = 0;
            // Each cached result is stored under its own key; a later entry with the same key
            // replaces the earlier value.
            while (cachedIndex < cachedSize) {
                Object item = loadedCached.get(cachedIndex);
                cachedIndex++;
                CachedResource cached = (CachedResource) item;
                ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
                ResourceCache.put(cached.key, cached.value);
            }
            loadedCached.isEmpty();
        }
        // Second, unconditional resolution; this map is what the rest of the method reads,
        // regardless of whether the block above ran.
        Iterable allSources = SourceRegistry.all;
        int mapCapacity = kk2.b0(pj0.t0(allSources, 10));
        // The map capacity never goes below 16, so a short source list still gets the default
        // table size.
        int initialCapacity = mapCapacity < 16 ? 16 : mapCapacity;
        LinkedHashMap resourcesById = new LinkedHashMap<>(initialCapacity);
        // LinkedHashMap keeps SourceRegistry.all order. If two entries share an id, the later
        // resolution overwrites the earlier one.
        for (SourceEntry sourceEntry : (Iterable<SourceEntry>) allSources) {
            resourcesById.put(sourceEntry.id, CoroutineLauncher.resolveResource(context, sourceEntry));
        }
        Iterable resourceValues = (Iterable) resourcesById.values();
        ArrayList unavailableNames = new ArrayList<>();
        Iterator resourceIterator = resourceValues.iterator();
        // Collects names for the unavailable-source notice. A CachedResource contributes its key,
        // an AvailableResource contributes nothing, and anything else ends the whole method with
        // null. Because null is not an instance of AvailableResource, a null value also ends it.
        while (true) {
            boolean hasNext = resourceIterator.hasNext();
            String unavailableName = null;
            if (!hasNext) {
                break;
            }
            BaseResource resource = (BaseResource) resourceIterator.next();
            if (resource instanceof CachedResource) {
                unavailableName = ((CachedResource) resource).key;
            } else if (!(resource instanceof AvailableResource)) {
                Exceptions.reportError();
                return null;
            }
            if (unavailableName != null) {
                unavailableNames.add(unavailableName);
            }
        }
        // The order of the add calls on sections below decides the order of the sections in the
        // returned text.
        ee2 sections = gi0.K();
        SourceEntry icd10Entry = SourceRegistry.icd10;
        BaseResource icd10Resource = (BaseResource) resourcesById.get(icd10Entry.id);
        String icd10Id = icd10Entry.id;
        // Three outcomes per source. Available means a DocumentContextBuilder is created for this
        // source's SearchConfig and its context text is appended. Cached means the value is stored
        // in ResourceCache under the source id and no text is appended. A missing id gives null
        // and is skipped silently, while any other type aborts with null.
        if (icd10Resource instanceof AvailableResource) {
            SearchTokenizer companion = DocumentContextBuilder.Companion;
            SearchConfig searchConfig = ReferenceContextBuilder.icd10Source;
            sections.add(companion.create(context, searchConfig).buildContext(reportPrompt, transcript, selectedLanguage, searchConfig));
        } else if (icd10Resource instanceof CachedResource) {
            ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
            ResourceCache.put(icd10Id, ((CachedResource) icd10Resource).value);
        } else if (icd10Resource != null) {
            Exceptions.reportError();
            return null;
        }
        SourceEntry generalEntry = SourceRegistry.general;
        BaseResource generalResource = (BaseResource) resourcesById.get(generalEntry.id);
        String generalId = generalEntry.id;
        // The task is constructed before the availability check but invoked only in the
        // AvailableResource branch, so building it does not by itself add a section.
        GeneralPracticeContextTask generalContextTask = new GeneralPracticeContextTask(context, reportPrompt, transcript, selectedLanguage);
        if (generalResource instanceof AvailableResource) {
            sections.add(generalContextTask.invoke());
        } else if (generalResource instanceof CachedResource) {
            ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
            ResourceCache.put(generalId, ((CachedResource) generalResource).value);
        } else if (generalResource != null) {
            Exceptions.reportError();
            return null;
        }
        SourceEntry icfEntry = SourceRegistry.icf;
        BaseResource icfResource = (BaseResource) resourcesById.get(icfEntry.id);
        String icfId = icfEntry.id;
        // Same three-way handling as ICD-10, using icfSource for both the builder and
        // buildContext.
        if (icfResource instanceof AvailableResource) {
            SearchTokenizer companion = DocumentContextBuilder.Companion;
            SearchConfig searchConfig = ReferenceContextBuilder.icfSource;
            sections.add(companion.create(context, searchConfig).buildContext(reportPrompt, transcript, selectedLanguage, searchConfig));
        } else if (icfResource instanceof CachedResource) {
            ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
            ResourceCache.put(icfId, ((CachedResource) icfResource).value);
        } else if (icfResource != null) {
            Exceptions.reportError();
            return null;
        }
        SourceEntry s3Entry = SourceRegistry.s3;
        BaseResource s3Resource = (BaseResource) resourcesById.get(s3Entry.id);
        String s3Id = s3Entry.id;
        // Same three-way handling as ICD-10, using s3Source.
        if (s3Resource instanceof AvailableResource) {
            SearchTokenizer companion = DocumentContextBuilder.Companion;
            SearchConfig searchConfig = ReferenceContextBuilder.s3Source;
            sections.add(companion.create(context, searchConfig).buildContext(reportPrompt, transcript, selectedLanguage, searchConfig));
        } else if (s3Resource instanceof CachedResource) {
            ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
            ResourceCache.put(s3Id, ((CachedResource) s3Resource).value);
        } else if (s3Resource != null) {
            Exceptions.reportError();
            return null;
        }
        SourceEntry amdpEntry = SourceRegistry.amdp;
        BaseResource amdpResource = (BaseResource) resourcesById.get(amdpEntry.id);
        String amdpId = amdpEntry.id;
        // Same three-way handling as ICD-10, using amdpSource. The order of the early returns
        // means a bad AMDP resource still discards sections that were already built.
        if (amdpResource instanceof AvailableResource) {
            SearchTokenizer companion = DocumentContextBuilder.Companion;
            SearchConfig searchConfig = ReferenceContextBuilder.amdpSource;
            sections.add(companion.create(context, searchConfig).buildContext(reportPrompt, transcript, selectedLanguage, searchConfig));
        } else if (amdpResource instanceof CachedResource) {
            ConcurrentHashMap.KeySetView cacheKeys = ResourceCache.keys;
            ResourceCache.put(amdpId, ((CachedResource) amdpResource).value);
        } else if (amdpResource != null) {
            Exceptions.reportError();
            return null;
        }
        // Lazily created shared keyword index (double-checked locking)
        ReportTemplates2 indexCompanion = ReportKeywordIndex.Companion;
        ReportKeywordIndex reportKeywordIndex = ReportKeywordIndex.instance;
        if (reportKeywordIndex == null) {
            // Synchronizing on the companion and re-reading instance inside the lock means
            // loadIndexedReports runs only once, even when several callers find the field empty at
            // the same moment.
            synchronized (indexCompanion) {
                reportKeywordIndex = ReportKeywordIndex.instance;
                if (reportKeywordIndex == null) {
                    reportKeywordIndex = new ReportKeywordIndex(ReportKeywordIndex.Companion.loadIndexedReports());
                    ReportKeywordIndex.instance = reportKeywordIndex;
                }
            }
        }
        // Stays empty unless at least one scored report block is produced. Empty sections are
        // filtered out before joining, so an empty value adds nothing to the result.
        String referenceText = "";
        StringBuilder sb = new StringBuilder();
        // The prompt goes first, followed by a newline, but only when it passes the rg4.O check
        // after rg4.h0; a null or rejected prompt leaves the query made of transcript text alone.
        if (reportPrompt != null) {
            String trimmedPrompt = rg4.h0(reportPrompt).toString();
            if (trimmedPrompt != null) {
                if (rg4.O(trimmedPrompt)) {
                    trimmedPrompt = null;
                }
                if (trimmedPrompt != null) {
                    sb.append(trimmedPrompt);
                    sb.append('\n');
                }
            }
        }
        // The query combines the optional prompt line with the transcript passed through rg4.f0
        // with 5500. The same query feeds both tokenization and normalization below.
        String query = rg4.h0(sb.append(rg4.f0(5500, transcript)).toString()).toString();
        // When the query fails this check, the keyword-index step is skipped entirely and
        // referenceText remains empty.
        if (!rg4.O(query)) {
            // The intro is chosen by PromptBuilder.buildPrompt from seven language variants. It is
            // computed before scoring and used only if at least one reference block survives the
            // budget.
            String introText = PromptBuilder.buildPrompt(selectedLanguage, kk2.c0(new ClientReport[]{new ClientReport("de", "PSYCHOTHERAPIE-FACHKONTEXT (lokal): Nutze diese lokalen Hinweise nur als Struktur- und Formulierungshilfe fuer Berichte, psychischen Befund, Funktion/Teilhabe, Testeinordnung und differenzialdiagnostische Orientierung."), new ClientReport("en", "PSYCHOTHERAPY PRACTICE CONTEXT (local): Use these local references only as structure and phrasing support for reports, mental status documentation, function/participation, test framing, and differential orientation."), new ClientReport("nl", "PSYCHOTHERAPIE-PRAKTIJKCONTEXT (lokaal): Gebruik deze lokale aanwijzingen alleen als structuur- en formuleringshulp voor rapporten, psychische-statusdocumentatie, functioneren/participatie, testduiding en differentiële oriëntatie."), new ClientReport("fr", "CONTEXTE DE PRATIQUE PSYCHOTHÉRAPEUTIQUE (local) : Utiliser ces indications locales uniquement comme aide de structuration et de formulation pour les rapports, l’examen psychique, le fonctionnement/la participation, l’interprétation des tests et l’orientation différentielle."), new ClientReport("it", "CONTESTO DI PRATICA PSICOTERAPEUTICA (locale): usare queste indicazioni locali solo come supporto di struttura e formulazione per report, esame psichico, funzionamento/partecipazione, inquadramento dei test e orientamento differenziale."), new ClientReport("es", "CONTEXTO DE PRÁCTICA PSICOTERAPÉUTICA (local): usar estas indicaciones locales solo como apoyo de estructura y redacción para informes, examen mental, funcionamiento/participación, interpretación de pruebas y orientación diferencial."), new ClientReport("pl", "KONTEKST PRAKTYKI PSYCHOTERAPEUTYCZNEJ (lokalny): używaj tych lokalnych wskazówek wyłącznie jako pomocy strukturalnej i językowej do raportów, opisu stanu psychicznego, funkcjonowania/uczestnictwa, interpretacji testów i orientacji różnicowej.")}));
            // Stays the initial u91.a value when the normalized query is rejected or when every
            // token is a stop word.
            Iterable scoredReports = u91.a;
            String normalizedQuery = ReportKeywordIndex.Companion.normalizeText(query);
            if (!rg4.O(normalizedQuery)) {
                // Tokens come from the raw query, while the normalized form is passed separately
                // to RelevanceScorer.
                Iterable tokens = ReportKeywordIndex.Companion.tokenize(indexCompanion, query);
                ArrayList queryTokens = new ArrayList<>();
                for (Object token : tokens) {
                    // Stop words are removed before counting and before the category checks, so
                    // they never affect the flags.
                    if (!ReportKeywordIndex.stopWords.contains((String) token)) {
                        queryTokens.add(token);
                    }
                }
                if (!queryTokens.isEmpty()) {
                    Map tokenCounts = ReportKeywordIndex.Companion.countOccurrences(indexCompanion, queryTokens);
                    // Each of the five flags below is true as soon as any query token appears in
                    // the matching ReportKeywordIndex word set. Each loop stops at the first hit.
                    boolean hasDocumentTypeWord = false;
                    for (int i = 0; i < queryTokens.size(); i++) {
                        if (ReportKeywordIndex.documentTypeWords.contains((String) queryTokens.get(i))) {
                            hasDocumentTypeWord = true;
                            break;
                        }
                    }
                    boolean hasMentalStatusWord = false;
                    for (int i = 0; i < queryTokens.size(); i++) {
                        if (ReportKeywordIndex.mentalStatusWords.contains((String) queryTokens.get(i))) {
                            hasMentalStatusWord = true;
                            break;
                        }
                    }
                    boolean hasAssessmentWord = false;
                    for (int i = 0; i < queryTokens.size(); i++) {
                        if (ReportKeywordIndex.assessmentWords.contains((String) queryTokens.get(i))) {
                            hasAssessmentWord = true;
                            break;
                        }
                    }
                    boolean hasDifferentialWord = false;
                    for (int i = 0; i < queryTokens.size(); i++) {
                        if (ReportKeywordIndex.differentialWords.contains((String) queryTokens.get(i))) {
                            hasDifferentialWord = true;
                            break;
                        }
                    }
                    boolean hasFunctioningWord = false;
                    for (int i = 0; i < queryTokens.size(); i++) {
                        if (ReportKeywordIndex.functioningWords.contains((String) queryTokens.get(i))) {
                            hasFunctioningWord = true;
                            break;
                        }
                    }
                    // Pipeline: a StringSource over the indexed reports is combined with
                    // ResultFormatter(selectedLanguage, 4), and each element then goes through
                    // RelevanceScorer. The scorer receives the token counts, the normalized query
                    // and all five flags.
                    ArrayList indexedReports = reportKeywordIndex.indexedReports;
                    StringSource reportSource = new StringSource(indexedReports, 1);
                    ResultFormatter languageFilter = new ResultFormatter(selectedLanguage, 4);
                    cf1 scoredSequence = y34.r(new cf1(reportSource, true, languageFilter), new RelevanceScorer(tokenCounts, normalizedQuery, hasDocumentTypeWord, hasMentalStatusWord, hasAssessmentWord, hasDifferentialWord, hasFunctioningWord));
                    // The comparator built here decides which reports count as best for the
                    // six-item cut below.
                    ComparatorFactory comparatorFactory = new ComparatorFactory(26);
                    ComparatorWrapper comparatorWrapper = new ComparatorWrapper(comparatorFactory, 7);
                    // Best six matches by score
                    scoredReports = y34.t(y34.s(new SortedSequence(4, scoredSequence, comparatorWrapper), 6));
                }
            }
            ArrayList relevantReports = new ArrayList<>();
            for (Object item : scoredReports) {
                // Only reports scoring at least 5 are used. For example, scores 9, 6, 5 and 4 keep
                // the first three.
                if (((ScoredReport) item).score >= 5) {
                    relevantReports.add(item);
                }
            }
            if (!relevantReports.isEmpty()) {
                ArrayList blocks = new ArrayList<>();
                int relevantSize = relevantReports.size();
                // Remaining character budget for reference blocks
                int remaining = 5200;
                int relevantIndex = 0;
                while (relevantIndex < relevantSize) {
                    Object item = relevantReports.get(relevantIndex);
                    relevantIndex++;
                    ScoredReport scoredReport = (ScoredReport) item;
                    if (remaining > 320) {
                        ReportEntry reportEntry = scoredReport.entry;
                        String language = PromptBuilder.languageOf(selectedLanguage);
                        int hashCode = language.hashCode();
                        // Branches on the language code's String.hashCode ("de" 3201, "es" 3246,
                        // "fr" 3276, "it" 3371, "nl" 3518, "pl" 3580). Each match is then
                        // confirmed with equals, because different strings can share a hash. Every
                        // other language, including an equal hash with different text, gets
                        // "Category: ".
                        CategoryLabel categoryLabel = hashCode != 3201 ? hashCode != 3246 ? hashCode != 3276 ? hashCode != 3371 ? hashCode != 3518 ? (hashCode == 3580 && language.equals("pl")) ? new CategoryLabel("Kategoria: ") : new CategoryLabel("Category: ") : language.equals("nl") ? new CategoryLabel("Categorie: ") : new CategoryLabel("Category: ") : language.equals("it") ? new CategoryLabel("Categoria: ") : new CategoryLabel("Category: ") : language.equals("fr") ? new CategoryLabel("Catégorie : ") : new CategoryLabel("Category: ") : language.equals("es") ? new CategoryLabel("Categoría: ") : new CategoryLabel("Category: ") : language.equals("de") ? new CategoryLabel("Kategorie: ") : new CategoryLabel("Category: ");
                        // Each block has the layout "### title", then a category line with the
                        // localized prefix, then the report body.
                        String block = rg4.h0("### " + reportEntry.title + "\n" + categoryLabel.prefix + reportEntry.category + "\n" + rg4.h0(reportEntry.body).toString()).toString();
                        if (!rg4.O(block)) {
                            // The block goes through rg4.f0 with the current remainder, and only a
                            // result that passes the rg4.O check is kept and charged against the
                            // budget.
                            String truncatedBlock = rg4.h0(rg4.f0(remaining, block)).toString();
                            if (!rg4.O(truncatedBlock)) {
                                blocks.add(truncatedBlock);
                                // The extra 2 characters account for the "\n\n" separator placed
                                // between blocks when they are joined below.
                                remaining -= truncatedBlock.length() + 2;
                            }
                        }
                    }
                }
                if (!blocks.isEmpty()) {
                    // The reference section is the intro, a blank line, and then the blocks
                    // separated by blank lines.
                    referenceText = rg4.h0(rg4.h0(introText).toString() + "\n\n" + oj0.G0(blocks, "\n\n", null, null, null, 62)).toString();
                }
            }
        }
        // Added after the four source sections and the general section, so the keyword-index
        // references always follow them.
        sections.add(referenceText);
        String unavailableNotice;
        // The notice is built only when at least one source resolved to a CachedResource;
        // otherwise it stays empty and is dropped.
        if (unavailableNames.isEmpty()) {
            unavailableNotice = "";
        } else {
            // The collected keys are passed through oj0.Z0 and oj0.V0 before joining, and the
            // joined list is inserted into every language variant of the notice.
            String unavailableList = oj0.G0(oj0.V0(oj0.Z0(unavailableNames)), null, null, null, null, 63);
            Set languages = PromptBuilder.languages;
            // The notice tells the model which optional references are missing and forbids
            // inventing ICD/ICF codes, S3 claims or AMDP terms. It also asks for a fixed "not
            // available" wording where such content is required. buildPrompt picks the variant for
            // selectedLanguage.
            unavailableNotice = PromptBuilder.buildPrompt(selectedLanguage, kk2.c0(new ClientReport[]{new ClientReport("de", TextBlocks.stripIndent("\n                    Interne Generierungsbegrenzung, nicht in den fertigen Bericht übernehmen:\n                    Folgende optionale Referenzquellen sind nicht verfügbar: " + unavailableList + ".\n                    Keine ICD-/ICF-Codes, S3-Leitlinienbehauptungen oder AMDP-Fachbegriffe aus nicht verfügbarem Referenzkontext erfinden.\n                    Wenn der Bericht ausdrücklich ICD-/ICF-Kodierung oder leitlinien-/AMDP-gestützte Aussagen verlangt und der passende Referenzkontext fehlt, schreibe stattdessen \"nicht verfügbar / nicht sicher ableitbar\".\n                    Erstelle den Bericht weiterhin ausschließlich aus Transkript, Anhängen und verfügbaren Quellen.\n                ")), new ClientReport("en", TextBlocks.stripIndent("\n                    Internal generation constraint, do not copy into the final report:\n                    The following optional reference sources are unavailable: " + unavailableList + ".\n                    Do not invent ICD/ICF codes, S3 guideline claims, or AMDP terminology from unavailable reference context.\n                    If the report explicitly requires ICD/ICF coding or guideline-/AMDP-backed statements and the matching reference context is missing, write \"not available / not safely inferable\" instead.\n                    Continue generating the report only from the transcript, attachments, and available sources.\n                ")), new ClientReport("nl", TextBlocks.stripIndent("\n                    Interne generatiebeperking, niet overnemen in het eindverslag:\n                    De volgende optionele referentiebronnen zijn niet beschikbaar: " + unavailableList + ".\n                    Verzin geen ICD-/ICF-codes, S3-richtlijnclaims of AMDP-termen uit niet-beschikbare referentiecontext.\n                    Als het verslag expliciet ICD-/ICF-codering of richtlijn-/AMDP-onderbouwde uitspraken vraagt en de passende referentiecontext ontbreekt, schrijf dan \"niet beschikbaar / niet veilig afleidbaar\".\n                    Maak het verslag verder uitsluitend op basis van transcript, bijlagen en beschikbare bronnen.\n                ")), new ClientReport("fr", TextBlocks.stripIndent("\n                    Limite interne de génération, à ne pas recopier dans le rapport final :\n                    Les sources de référence optionnelles suivantes ne sont pas disponibles : " + unavailableList + ".\n                    Ne pas inventer de codes ICD/CIM ou ICF/CIF, d'affirmations de recommandations S3 ni de terminologie AMDP à partir d'un contexte de référence indisponible.\n                    Si le rapport demande explicitement un codage ICD/ICF ou des affirmations étayées par des recommandations/AMDP et que le contexte correspondant manque, écrire \"non disponible / non déductible avec sécurité\".\n                    Continuer à générer le rapport uniquement à partir du transcript, des pièces jointes et des sources disponibles.\n                ")), new ClientReport("it", TextBlocks.stripIndent("\n                    Vincolo interno di generazione, da non copiare nel rapporto finale:\n                    Le seguenti fonti di riferimento opzionali non sono disponibili: " + unavailableList + ".\n                    Non inventare codici ICD/ICF, affermazioni su linee guida S3 o termini AMDP da un contesto di riferimento non disponibile.\n                    Se il rapporto richiede esplicitamente codifica ICD/ICF o affermazioni basate su linee guida/AMDP e manca il relativo contesto, scrivere \"non disponibile / non deducibile in modo sicuro\".\n                    Generare il rapporto solo da trascrizione, allegati e fonti disponibili.\n                ")), new ClientReport("es", TextBlocks.stripIndent("\n                    Restricción interna de generación, no copiar en el informe final:\n                    Las siguientes fuentes de referencia opcionales no están disponibles: " + unavailableList + ".\n                    No inventar códigos ICD/ICF, afirmaciones de guías S3 ni terminología AMDP a partir de contexto de referencia no disponible.\n                    Si el informe exige explícitamente codificación ICD/ICF o afirmaciones basadas en guías/AMDP y falta el contexto correspondiente, escribir \"no disponible / no inferible con seguridad\".\n                    Generar el informe únicamente a partir de la transcripción, los adjuntos y las fuentes disponibles.\n                ")), new ClientReport("pl", TextBlocks.stripIndent("\n                    Wewnętrzne ograniczenie generowania, nie kopiować do końcowego raportu:\n                    Następujące opcjonalne źródła referencyjne są niedostępne: " + unavailableList + ".\n                    Nie wymyślaj kodów ICD/ICF, twierdzeń o wytycznych S3 ani terminologii AMDP na podstawie niedostępnego kontekstu referencyjnego.\n                    Jeśli raport wyraźnie wymaga kodowania ICD/ICF lub stwierdzeń opartych na wytycznych/AMDP, a odpowiedni kontekst jest niedostępny, napisz \"niedostępne / nie można bezpiecznie wywnioskować\".\n                    Twórz raport wyłącznie na podstawie transkryptu, załączników i dostępnych źródeł.\n                "))}));
        }
        // A notice rejected by rg4.O is turned into null, so it is never added as a section.
        if (rg4.O(unavailableNotice)) {
            unavailableNotice = null;
        }
        if (unavailableNotice != null) {
            sections.add(unavailableNotice);
        }
        ee2 builtSections = gi0.x(sections);
        // Every section, including those from the source builders, passes through the same rg4.O
        // filter. Rejected sections disappear without leaving extra blank lines.
        ArrayList nonBlankSections = new ArrayList<>();
        ListIterator sectionIterator = builtSections.listIterator(0);
        while (true) {
            xs1 sectionCursor = (xs1) sectionIterator;
            if (!sectionCursor.hasNext()) {
                break;
            }
            Object section = sectionCursor.next();
            if (!rg4.O((String) section)) {
                nonBlankSections.add(section);
            }
        }
        // The kept sections are joined with blank lines and passed through rg4.h0 once more before
        // being returned.
        String result = rg4.h0(oj0.G0(nonBlankSections, "\n\n", null, null, null, 62)).toString();
        oj0.y0(unavailableNames);
        return result;
    }

    /**
     * Maps each language in PromptBuilder.languages, in iteration order, to
     * valueForLanguage.invoke(language). The capacity floor is 16, as in buildReportContext. A
     * repeated language keeps only the last value, and an empty language set gives an empty map.
     */
    public static LinkedHashMap associateWithSource(Consumer2 valueForLanguage) {
        Iterable languages = (Iterable) PromptBuilder.languages;
        int mapCapacity;
        LinkedHashMap linkedHashMap = new LinkedHashMap<>((mapCapacity = kk2.b0(pj0.t0(languages, 10))) < 16 ? 16 : mapCapacity);
        for (Object language : languages) {
            linkedHashMap.put(language, valueForLanguage.invoke(language));
        }
        return linkedHashMap;
    }
}
