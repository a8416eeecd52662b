/*
 * Builds a keyword index over a list of report entries. The constructor tokenizes each entry's
 * title, tags, summary and content through ReportTemplates2 and weights the tokens by where they
 * appear. For each entry it stores an IndexedReport holding the normalized title, summary and
 * category plus term counts. The static word sets hold German and other keywords grouped by topic,
 * plus stop words, and are shared by all instances.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class ReportKeywordIndex {
    /**
     * Provides the tokenize, normalizeText and countOccurrences helpers used while indexing, and the
     * indexed entries (loadIndexedReports).
     */
    public static final ReportTemplates2 Companion = new ReportTemplates2();
    public static final Set assessmentWords;
    public static final Set differentialWords;
    public static final Set documentTypeWords;
    public static final Set functioningWords;
    public static final Set mentalStatusWords;
    public static final Set stopWords;
    /**
     * Being static and volatile, a value written by one thread is visible to the others.
     */
    public static volatile ReportKeywordIndex instance;
    /**
     * Holds one IndexedReport per entry, in the same order as the list given to the constructor.
     */
    public final ArrayList indexedReports;
    public List currentList;

    static {
        String[] strArr = {"bericht", "befund", "befundbericht", "arztbrief", "antrag", "gutachter", "diagnostik", "diagnose", "differenzialdiagnose", "differentialdiagnose", "psychischer", "befundung", "test", "testung", "screening", "funktion", "teilhabe", "ressourcen", "symptomatik", "verlauf", "icf", "leitlinie", "leitlinien", "psychotherapie", "rapport", "verslag", "bevinding", "psychotherapie", "bilan", "rapport", "psychothérapie", "relazione", "referto", "psicoterapia", "informe", "psicoterapia", "raport", "opinia", "psychoterapia"};
        SetBuildersKt.toSet(strArr);
        String[] strArr2 = {"bericht", "befund", "befundbericht", "arztbrief", "antrag", "gutachter", "stellungnahme", "widerspruch", "krisenplan", "verlauf"};
        documentTypeWords = SetBuildersKt.toSet(strArr2);
        String[] strArr3 = {"psychischer", "befund", "stimmung", "affekt", "antrieb", "psychomotorik", "denken", "wahrnehmung", "orientierung", "gedaechtnis", "gedächtnis", "aufmerksamkeit", "suizidalitaet", "suizidalität", "einsicht"};
        mentalStatusWords = SetBuildersKt.toSet(strArr3);
        String[] strArr4 = {"test", "testung", "screening", "fragebogen", "score", "skala", "phq", "gad", "pcl", "ybocs", "asrs", "ados", "aq", "bdi"};
        assessmentWords = SetBuildersKt.toSet(strArr4);
        String[] strArr5 = {"differenzial", "differential", "abgrenzung", "vs", "oder", "ausschluss"};
        differentialWords = SetBuildersKt.toSet(strArr5);
        String[] strArr6 = {"funktion", "teilhabe", "aktivitaet", "aktivität", "umweltfaktoren", "ressourcen", "belastungen", "alltag", "arbeit", "schule", "familie", "icf"};
        functioningWords = SetBuildersKt.toSet(strArr6);
        // Both umlaut and ASCII spellings are listed, such as "für" and "fuer", as in several
        // other sets.
        String[] strArr7 = {"bitte", "welche", "welcher", "welches", "welchem", "welchen", "was", "wie", "wo", "warum", "hat", "haben", "ist", "sind", "der", "die", "das", "den", "dem", "des", "ein", "eine", "einer", "einem", "und", "oder", "mit", "fuer", "für", "zu", "zur", "zum", "von", "auf", "im", "in"};
        stopWords = SetBuildersKt.toSet(strArr7);
    }

    public ReportKeywordIndex(MessageList messageList) {
        // The initial capacity comes from CollectionsHelper.sizeOrDefault, with 10 as the
        // fallback.
        ArrayList arrayList = new ArrayList(CollectionsHelper.sizeOrDefault(messageList, 10));
        ListIterator it = messageList.listIterator(0);
        while (true) {
            ListCursor listCursor = (ListCursor) it;
            if (!listCursor.hasNext()) {
                break;
            }
            ReportEntry reportEntry = (ReportEntry) listCursor.next();
            Set set = reportEntry.tags;
            String title = reportEntry.title;
            String summary = reportEntry.summary;
            Iterable iterable = set;
            ReportTemplates2 companion = Companion;
            // Tokens from every tag are appended into one list, in the tag set's iteration order.
            ArrayList tagTokens = new ArrayList();
            Iterator tagIterator = iterable.iterator();
            while (tagIterator.hasNext()) {
                ListUtils.addAllTo(ReportTemplates2.tokenize(companion, (String) tagIterator.next()), tagTokens);
            }
            List summaryTokens = ReportTemplates2.tokenize(companion, summary);
            List titleTokens = ReportTemplates2.tokenize(companion, title);
            String normalizedTitle = ReportTemplates2.normalizeText(title);
            String normalizedSummary = ReportTemplates2.normalizeText(summary);
            String normalizedCategory = ReportTemplates2.normalizeText(reportEntry.category);
            MessageList weightedTokens = ListFactory.createBuilder();
            // Title tokens count three times, tag tokens twice, the rest once.
            for (int i = 0; i < 3; i++) {
                weightedTokens.addAll(titleTokens);
            }
            for (int i = 0; i < 2; i++) {
                weightedTokens.addAll(tagTokens);
            }
            // Summary and content tokens follow once each. For title tokens [t], tag tokens [g]
            // and content tokens [c], the list counted is t, t, t, g, g, c.
            weightedTokens.addAll(summaryTokens);
            weightedTokens.addAll(ReportTemplates2.tokenize(companion, reportEntry.content));
            // countOccurrences receives the list built by ListFactory.build, so the weighting comes
            // purely from repetition.
            Map termCounts = ReportTemplates2.countOccurrences(companion, ListFactory.build(weightedTokens));
            // The category is only normalized and kept beside the counts; its tokens do not enter
            // termCounts.
            arrayList.add(new IndexedReport(reportEntry, normalizedTitle, normalizedSummary, normalizedCategory, termCounts));
        }
        // Assigned once, after every entry has been processed. An empty input list gives an empty
        // index.
        this.indexedReports = arrayList;
    }
}
