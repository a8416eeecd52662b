/*
 * The cases of ScopedActionLambda that stay out of the build, moved here unchanged so that their
 * lines stay: kind 2 (Compose InfiniteTransition's updateValues on an animated float), kind 5 (the
 * ICD-11-MMS prompt context from a gzip diagnosis index of another version than the built
 * DiagnosisSearchIndex, scored by CandidateScorer) and the default (WorkManager's
 * WorkForegroundUpdater setForegroundAsync block, which the real WorkManager does itself). Each
 * body reads the lambda's slots as ScopedActionLambda.invoke did. This file is not in the build.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.foreground.SystemForegroundService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

final class ScopedActionLambdaLibrary {
    private ScopedActionLambdaLibrary() {
    }

    static Object invoke(ScopedActionLambda self, int i) {
        switch (i) {

            case 2: {
                Float initialValue = (Float) self.second;
                AnimatedFloatState animatedState = (AnimatedFloatState) self.third;
                Float targetValue = (Float) self.first;
                FloatAnimationSpec animationSpec = (FloatAnimationSpec) self.fourth;
                // The animation is rebuilt only when the start or end value changed, so repeated
                // calls with equal Float values leave a running animation alone; a rebuild marks
                // it as animating, not finished and pending a restart.
                if (!initialValue.equals(animatedState.initialValue) || !targetValue.equals(animatedState.targetValue)) {
                    animatedState.initialValue = initialValue;
                    animatedState.targetValue = targetValue;
                    animatedState.animation = new TargetAnimation(animationSpec, ComposeHelpers.floatConverter, initialValue, targetValue, null);
                    animatedState.owner.isAnimating.setValue(Boolean.TRUE);
                    animatedState.finished = false;
                    animatedState.restartPending = true;
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Context context = (Context) self.fourth;
                String extraContext = (String) self.second;
                String transcript = (String) self.third;
                String locale = (String) self.first;
                DiagnosisSearchIndex.Companion companion = DiagnosisSearchIndex.Companion;
                DiagnosisSearchIndex diagnosisSearchIndex = DiagnosisSearchIndex.instance;
                // Load the shared index once from the bundled gzip asset
                if (diagnosisSearchIndex == null) {
                    // The instance is read again under the Companion lock, so two threads that
                    // both pass the first null check still load the index only once.
                    synchronized (companion) {
                        diagnosisSearchIndex = DiagnosisSearchIndex.instance;
                        if (diagnosisSearchIndex == null) {
                            // An AvailableResource carries an asset path to read; a BaseResource
                            // carries the key and reason that get reported when the asset is
                            // missing.
                            ResourceLookup lookup = CoroutineLauncher.resolveResource(context, SourceRegistry.icdDatabase);
                            if (lookup instanceof AvailableResource) {
                                Object loaded;
                                try {
                                    // The stream is gunzipped and read as UTF-8 text. It is closed
                                    // on both the success path and the failure path, and a read
                                    // error is rethrown to the outer catch, where it becomes a
                                    // Failure.
                                    InputStream stream = context.getApplicationContext().getAssets().open(((AvailableResource) lookup).assetPath);
                                    try {
                                        loaded = DiagnosisSearchIndex.Companion.readIndex(new BufferedReader(new InputStreamReader(new GZIPInputStream(stream), TextCharsets.UTF_8)));
                                    } catch (Throwable th) {
                                        ComposeUtilsKt.closeWithSuppressed(stream, th);
                                        throw th;
                                    }
                                    ComposeUtilsKt.closeWithSuppressed(stream, null);
                                } catch (Throwable th) {
                                    loaded = new Failure(th);
                                }
                                Throwable error = ResultUtils.exceptionOrNull(loaded);
                                // A load failure is reported and replaced by an empty index; that
                                // empty index is still cached below, so later calls do not retry
                                // the load.
                                if (error != null) {
                                    ResourceErrorReporter.reportLoadFailure(SourceRegistry.icdDatabase.key, ((AvailableResource) lookup).assetPath, error);
                                    loaded = new DiagnosisSearchIndex(EmptyList.INSTANCE);
                                }
                                diagnosisSearchIndex = (DiagnosisSearchIndex) loaded;
                            } else if (lookup instanceof BaseResource) {
                                ResourceErrorReporter.reportMissing(((BaseResource) lookup).key, ((BaseResource) lookup).reason);
                                diagnosisSearchIndex = new DiagnosisSearchIndex(EmptyList.INSTANCE);
                            } else {
                                // If the lookup is neither resource type there is no fallback, and
                                // the call throws.
                                throw new UnexpectedBranchException(0);
                            }
                            // The index is published only while the lock is held, after it is
                            // fully built.
                            DiagnosisSearchIndex.instance = diagnosisSearchIndex;
                        }
                    }
                }
                DiagnosisSearchIndex searchIndex = diagnosisSearchIndex;
                String result = "";
                StringBuilder sb = new StringBuilder();
                // Non-blank extra context goes first on its own line, ahead of the transcript.
                if (extraContext != null) {
                    String prefix = StringUtils.trim(extraContext).toString();
                    if (!StringUtils.isBlank(prefix)) {
                        sb.append(prefix);
                        sb.append('\n');
                    }
                }
                // Only the first 6000 characters of the transcript are used; for example, context
                // "ward A" with a 9000-character transcript becomes "ward A\n" plus 6000
                // transcript characters, which is then trimmed.
                String query = StringUtils.trim(sb.append(StringUtils.take(6000, transcript)).toString()).toString();
                // A blank query skips all searching and formatting, and the method returns "".
                if (!StringUtils.isBlank(query)) {
                    // The header is the instruction text chosen for the locale, followed by a
                    // space and the language instruction for that locale.
                    String header = StringUtils.trim(DeleteIcon2.selectLocalized(locale, MapUtils.mapOf(new ClientReport[]{new ClientReport("de", "ICD-11-MMS KONTEXT (WHO, deutsch): Nutze diese Einträge nur als nicht bindende Klassifikations- und Dokumentationshilfe. Übernimm Codes nur, wenn sie durch das Material gedeckt sind."), new ClientReport("en", "ICD-11 MMS CONTEXT (WHO, German release): Use these entries only as a non-binding classification and documentation aid. Include codes only when supported by the provided material."), new ClientReport("nl", "ICD-11-MMS CONTEXT (WHO, Duitse release): Gebruik deze vermeldingen alleen als niet-bindende classificatie- en documentatiehulp. Neem codes alleen over wanneer het materiaal ze ondersteunt."), new ClientReport("fr", "CONTEXTE ICD-11-MMS (OMS, version allemande) : Utiliser ces entrées uniquement comme aide non contraignante à la classification et à la documentation. Inclure des codes seulement s’ils sont étayés par le matériel."), new ClientReport("it", "CONTESTO ICD-11-MMS (OMS, versione tedesca): usare queste voci solo come supporto non vincolante per classificazione e documentazione. Inserire codici solo se supportati dal materiale."), new ClientReport("es", "CONTEXTO ICD-11-MMS (OMS, versión alemana): usar estas entradas solo como ayuda no vinculante de clasificación y documentación. Incluir códigos solo si están respaldados por el material."), new ClientReport("pl", "KONTEKST ICD-11-MMS (WHO, wydanie niemieckie): używaj tych wpisów wyłącznie jako niewiążącej pomocy klasyfikacyjnej i dokumentacyjnej. Wprowadzaj kody tylko wtedy, gdy materiał je uzasadnia.")})) + " " + ChatPromptTemplates.languageInstruction(locale)).toString();
                    Iterable candidates = EmptyList.INSTANCE;
                    String trimmedQuery = StringUtils.trim(query).toString();
                    if (!StringUtils.isBlank(trimmedQuery)) {
                        ArrayList tokens = new ArrayList();
                        // Stop words are removed before weighting, but codes are extracted from
                        // the full query text separately, so a query that holds only a code still
                        // searches.
                        for (Object token : DiagnosisSearchIndex.Companion.tokenize(DiagnosisSearchIndex.Companion, trimmedQuery)) {
                            if (!DiagnosisSearchIndex.stopWords.contains((String) token)) {
                                tokens.add(token);
                            }
                        }
                        Set codes = DiagnosisSearchIndex.Companion.extractCodes(DiagnosisSearchIndex.Companion, trimmedQuery);
                        boolean hasPriorityTerm = false;
                        for (Object token : tokens) {
                            if (DiagnosisSearchIndex.priorityTerms.contains((String) token)) {
                                hasPriorityTerm = true;
                                break;
                            }
                        }
                        ArrayList shortTokens = new ArrayList();
                        for (Object token : tokens) {
                            int length = ((String) token).length();
                            // Keeps tokens of 3 to 6 characters: "knee" (4) qualifies, while "ab"
                            // (2) and "fracture" (8) do not.
                            if (3 <= length && length < 7) {
                                shortTokens.add(token);
                            }
                        }
                        Set shortTokenSet = CollectionJoiner.toSet(shortTokens);
                        // With no usable token and no code, candidates stays empty and no section
                        // is written.
                        if (!tokens.isEmpty() || !codes.isEmpty()) {
                            Map weights = DiagnosisSearchIndex.Companion.weighTokens(DiagnosisSearchIndex.Companion, tokens);
                            String normalizedQuery = DiagnosisSearchIndex.Companion.normalize(trimmedQuery);
                            List entries = searchIndex.catalog.entries;
                            ListSequence entrySequence = new ListSequence(entries, 1);
                            // Every catalog entry is scored, and mapNotNull drops the entries the
                            // scorer maps to null, leaving ScoredEntry values.
                            FilteringSequence scored = Sequences.mapNotNull(entrySequence, new CandidateScorer(searchIndex, tokens, weights, codes, hasPriorityTerm, shortTokenSet, normalizedQuery));
                            ScoreSelector scoreSelector = new ScoreSelector(19);
                            // The query-aware tie-break sits innermost and is wrapped by three
                            // ComparatorStep layers to form the final ordering.
                            TieBreakComparator tieBreak = new TieBreakComparator(scoreSelector, searchIndex, trimmedQuery);
                            ComparatorStep innerComparator = new ComparatorStep(tieBreak, 3);
                            ComparatorStep middleComparator = new ComparatorStep(innerComparator, 1);
                            ComparatorStep ordering = new ComparatorStep(middleComparator, 2);
                            // Keep the eight best-ranked entries
                            candidates = Sequences.toList(Sequences.take(new SortedSequence(4, scored, ordering), 8));
                        }
                    }
                    ArrayList matches = new ArrayList();
                    for (Object candidate : candidates) {
                        ScoredEntry scoredEntry = (ScoredEntry) candidate;
                        // A candidate with a score below 6 is kept only if its entry matches the
                        // untrimmed query; a score of 6 or more is always kept.
                        if (scoredEntry.score < 6 && !DiagnosisSearchIndex.matchesQuery(scoredEntry.entry, query)) {
                            continue;
                        }
                        matches.add(candidate);
                    }
                    if (!matches.isEmpty()) {
                        ArrayList sections = new ArrayList();
                        // Remaining character budget for candidate sections
                        int budget = 5800;
                        for (Object match : matches) {
                            ScoredEntry scoredEntry = (ScoredEntry) match;
                            // A match is formatted only while more than 320 characters of budget
                            // remain; once the budget drops to 300, for example, every later match
                            // is skipped.
                            if (budget > 320) {
                                IcdEntry entry = scoredEntry.entry;
                                PromptLabels labels;
                                // The label set follows the locale's language code, and languages
                                // not listed use the English labels.
                                switch (DeleteIcon2.languageCode(locale)) {
                                    case "pl":
                                        labels = new PromptLabels("Rozdział", "Ścieżka: ", "Uwaga dotycząca kodowania: ");
                                        break;
                                    case "nl":
                                        labels = new PromptLabels("Hoofdstuk", "Pad: ", "Coderingsnotitie: ");
                                        break;
                                    case "it":
                                        labels = new PromptLabels("Capitolo", "Percorso: ", "Nota di codifica: ");
                                        break;
                                    case "fr":
                                        labels = new PromptLabels("Chapitre", "Chemin : ", "Note de codage : ");
                                        break;
                                    case "es":
                                        labels = new PromptLabels("Capítulo", "Ruta: ", "Nota de codificación: ");
                                        break;
                                    case "de":
                                        labels = new PromptLabels("Kapitel", "Pfad: ", "Kodierhinweis: ");
                                        break;
                                    default:
                                        labels = new PromptLabels("Chapter", "Path: ", "Coding note: ");
                                        break;
                                }
                                String title = entry.displayCode();
                                String uri = entry.uri;
                                String path = entry.pathDe;
                                String classKind = entry.classKind;
                                // Without a display code, the class kind becomes the heading, with
                                // "chapter" replaced by the localized chapter word.
                                if (StringUtils.isBlank(title)) {
                                    if (classKind.equals("chapter")) {
                                        classKind = labels.chapter;
                                    }
                                    title = classKind;
                                }
                                String titleEn = entry.titleEn;
                                String titleDe = entry.titleDe;
                                // German locales prefer titleDe and fall back to titleEn when it
                                // is blank; other locales prefer titleEn and fall back to titleDe
                                // when titleEn is blank.
                                String name = StringUtils.trim((DeleteIcon2.languageCode(locale).equals("de") ? !StringUtils.isBlank(titleDe) : StringUtils.isBlank(titleEn)) ? titleDe : titleEn).toString();
                                // The path defaults to the German path, and non-German locales
                                // switch to pathEn only when it is not blank.
                                if (!DeleteIcon2.languageCode(locale).equals("de")) {
                                    String pathEn = entry.pathEn;
                                    if (!StringUtils.isBlank(pathEn)) {
                                        path = pathEn;
                                    }
                                }
                                String codingNote = StringUtils.trim(entry.codingNote).toString();
                                if (StringUtils.isBlank(codingNote)) {
                                    codingNote = null;
                                }
                                // Each section is a "### " heading with the code and name,
                                // followed by optional path, URI and coding-note lines.
                                StringBuilder section = new StringBuilder("### ");
                                section.append(title);
                                if (!StringUtils.isBlank(name)) {
                                    section.append(' ');
                                    section.append(name);
                                }
                                section.append('\n');
                                if (!StringUtils.isBlank(path)) {
                                    section.append(labels.pathLabel).append(path).append('\n');
                                }
                                if (!StringUtils.isBlank(uri)) {
                                    section.append("URI: ").append(uri).append('\n');
                                }
                                if (codingNote != null) {
                                    section.append(labels.codingNoteLabel).append(codingNote);
                                }
                                String sectionText = StringUtils.trim(section.toString()).toString();
                                if (!StringUtils.isBlank(sectionText)) {
                                    // The section is cut to the remaining budget, and 2 more is
                                    // subtracted for the blank-line separator used when joining;
                                    // for example, a budget of 5800 and a 410-character section
                                    // leave 5388.
                                    String clipped = StringUtils.trim(StringUtils.take(budget, sectionText)).toString();
                                    if (!StringUtils.isBlank(clipped)) {
                                        sections.add(clipped);
                                        budget -= clipped.length() + 2;
                                    }
                                }
                            }
                        }
                        if (!sections.isEmpty()) {
                            // The header and the sections are separated by blank lines; if every
                            // section was empty or skipped, result stays "".
                            result = StringUtils.trim(StringUtils.trim(header).toString() + "\n\n" + CollectionJoiner.joinToString(sections, "\n\n", null, null, null, 62)).toString();
                        }
                    }
                }
                return result;
            }
            default: {
                ForegroundDetails foregroundInfo = (ForegroundDetails) self.first;
                ForegroundUpdater updater = (ForegroundUpdater) self.second;
                UUID requestId = (UUID) self.third;
                Context context = (Context) self.fourth;
                // Looks up the work spec by the request's UUID string; a missing or finished spec
                // goes to the illegal-state branch instead.
                String workSpecId = requestId.toString();
                WorkSpecRecord workSpec = updater.workSpecDao.getWorkSpec(workSpecId);
                if (workSpec != null && !WorkStates.isFinished(workSpec.state)) {
                    WorkProcessor processor = updater.processor;
                    // Under the processor lock, the worker is taken out of the enqueued map and
                    // put into the foreground map; if it was not enqueued, nothing is moved and no
                    // service is started here.
                    synchronized (processor.lock) {
                        WorkLogger.get().info(WorkProcessor.TAG, "Moving WorkSpec (" + workSpecId + ") to the foreground");
                        WorkRunner workRunner = (WorkRunner) processor.enqueuedWorkers.remove(workSpecId);
                        if (workRunner != null) {
                            // A single wake lock is shared by the processor, and it is created and
                            // acquired only when none is held yet.
                            if (processor.wakeLock == null) {
                                PowerManager.WakeLock wakeLock = WakeLocks.newWakeLock(processor.appContext, "ProcessorForegroundLck");
                                processor.wakeLock = wakeLock;
                                wakeLock.acquire();
                            }
                            processor.foregroundWorkers.put(workSpecId, workRunner);
                            Intent startIntent = ForegroundIntents.createStartForegroundIntent(processor.appContext, WorkSpecs.generationalId(workRunner.workSpec), foregroundInfo);
                            processor.appContext.startForegroundService(startIntent);
                        }
                    }
                    GenerationalWorkId workGenerationalId = WorkSpecs.generationalId(workSpec);
                    // The notify intent is sent whether or not a worker was moved, and it carries
                    // the notification id, service type, notification, and the spec's id and
                    // generation.
                    Intent intent = new Intent(context, SystemForegroundService.class);
                    intent.setAction("ACTION_NOTIFY");
                    intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId);
                    intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.serviceType);
                    intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification);
                    intent.putExtra("KEY_WORKSPEC_ID", workGenerationalId.workSpecId);
                    intent.putExtra("KEY_GENERATION", workGenerationalId.generation);
                    context.startService(intent);
                } else {
                    ErrorHelper.illegalState("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                }
                // This branch returns null, unlike the other cases, which return Unit.INSTANCE or
                // a String.
                return null;
            }
        }
    }
}
