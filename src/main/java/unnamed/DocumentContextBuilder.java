/*
 * Indexes a list of documents for keyword search and builds a text context for a question from the
 * best matches. The constructor precomputes normalized title, excerpt and path plus a term map for
 * every document, once. buildContext gates on the question, scores the indexed documents, keeps
 * the top results above a relaxed minimum score, formats each as a labelled snippet within a
 * character budget, and joins them under a language-specific intro. Every path that finds nothing
 * returns an empty string rather than null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class DocumentContextBuilder {

    public DocumentContextBuilder(List<DocumentEntry> documents) {
        this.documents = documents;


        // The result list keeps the order of documents, one IndexedDocument per entry.
        ArrayList arrayList = new ArrayList(CollectionHelpers.sizeOrDefault(documents, 10));
        for (DocumentEntry document : documents) {
            SearchTokenizer tok = Companion;
            String normalizedTitle = SearchTokenizer.normalize(document.title);
            String normalizedExcerpt = SearchTokenizer.normalize(document.excerpt);
            String normalizedPath = SearchTokenizer.normalize(document.path);
            RecordList recordList = CollectionUtils.newListBuilder();
            // the title is weighted three times, the keywords twice
            for (int i = 0; i < 3; i++) {
                recordList.addAll(SearchTokenizer.tokenize(Companion, document.title));
            }
            for (int i2 = 0; i2 < 2; i2++) {
                // Each pass builds a fresh list holding the tokens of every keyword in order, so
                // the keywords as a whole are added twice.
                ArrayList keywordTokens = new ArrayList();
                for (String keyword : (Iterable<String>) document.keywords) {
                    CollectionJoiner.addAllTo(SearchTokenizer.tokenize(Companion, keyword), keywordTokens);
                }
                recordList.addAll(keywordTokens);
            }
            recordList.addAll(SearchTokenizer.tokenize(Companion, document.excerpt));
            recordList.addAll(SearchTokenizer.tokenize(Companion, document.path));
            recordList.addAll(SearchTokenizer.tokenize(Companion, document.locale));
            arrayList.add(new IndexedDocument(document, normalizedTitle, normalizedExcerpt, normalizedPath,
                SearchTokenizer.countTerms(tok, CollectionUtils.build(recordList))));
        }

        this.indexed = arrayList;
    }

    public final List<DocumentEntry> documents;
    /**
     * Built once in the constructor and read by buildContext for every question.
     */
    public final ArrayList<IndexedDocument> indexed;

    public static final SearchTokenizer Companion = new SearchTokenizer();
    /**
     * Question tokens found here are dropped before scoring; both fuer and für are listed so
     * either spelling is removed.
     */
    public static final Set<String> STOP_WORDS = SetFactoryKt.toSet(new String[]{
        "bitte", "welche", "welcher", "welches", "welchem", "welchen",
        "was", "wie", "wo", "warum", "hat", "haben", "ist", "sind",
        "der", "die", "das", "den", "dem", "des",
        "ein", "eine", "einer", "einem", "und", "oder", "mit", "fuer", "für",
        "zu", "zur", "zum", "von", "auf", "im", "in"
    });


    public static final ConcurrentHashMap CACHE = new ConcurrentHashMap();


    /**
     * Returns the intro followed by blank-line-separated snippets, or an empty string when the
     * gate fails, no result clears the minimum score, or the budget admits no snippet.
     */
    public final String buildContext(String subject, String question, String language, SearchConfig searchConfig) {
        StringBuilder sb = new StringBuilder();
        // A non-blank subject, trimmed, becomes its own first line above the question text.
        if (subject != null) {
            String s = StringUtils.trim(subject).toString();
            if (s != null && !StringUtils.isBlank(s)) {
                sb.append(s);
                sb.append('\n');
            }
        }
        // Only the first 5000 characters of the question are used; a 6000-character question loses
        // its last 1000.
        String s2 = StringUtils.trim(sb.append(StringUtils.take(5000, question)).toString()).toString();

        SearchTokenizer tok = Companion;
        List s2Tokens = SearchTokenizer.tokenize(tok, s2);
        // Scoring goes ahead when extractKeys finds any key, or when at least one token is in
        // searchConfig.relevanceKeywords. With no tokens, or no trigger word among them, the method
        // returns an empty string.
        hasKeys: {
            if (!SearchTokenizer.extractKeys(tok, s2).isEmpty()) break hasKeys;
            if (s2Tokens.isEmpty()) return "";
            Iterator it = s2Tokens.iterator();
            while (true) {
                if (!it.hasNext()) return "";
                Object word = it.next();
                if (searchConfig.relevanceKeywords.contains((String) word)) break;
            }
        }
        Set knownCodes = PromptBuilder.KNOWN_CODES;
        String intro = PromptBuilder.intro(language, searchConfig.introByLanguage);
        int limit = searchConfig.maxMatches;
        int remainingBytes = searchConfig.maxChars;
        // The minimum is relaxed by one: with minScore 3, a document scoring 2 still passes the
        // filter below.
        int localMin = searchConfig.minScore - 1;
        // Stays empty for a blank normalized question or one with only stop words and no keys,
        // which leads to the empty-string return below.
        Iterable topScored = EmptyItems.INSTANCE;

        SearchTokenizer searchTokenizer = Companion;
        String normalized = SearchTokenizer.normalize(s2);
        if (!StringUtils.isBlank(normalized)) {
            Iterable tokens = SearchTokenizer.tokenize(searchTokenizer, s2);
            ArrayList keywords = new ArrayList();
            for (Object o : tokens) {
                if (!STOP_WORDS.contains((String) o)) {
                    keywords.add(o);
                }
            }
            SearchTokenizer st2 = Companion;
            Set questionHashes = SearchTokenizer.extractKeys(st2, s2);
            if (!keywords.isEmpty() || !questionHashes.isEmpty()) {
                Map keywordCounts = SearchTokenizer.countTerms(st2, keywords);

                ArrayList langFiltered = new ArrayList();
                for (Object o2 : this.indexed) {
                    Set codes = PromptBuilder.KNOWN_CODES;
                    if (PromptBuilder.matchesLanguage(((IndexedDocument) o2).entry.locale, language)) {
                        langFiltered.add(o2);
                    }
                }
                // Documents whose locale matches the language are preferred; if none match, every
                // indexed document is searched instead of none.
                ArrayList candidatePool = langFiltered.isEmpty() ? this.indexed : langFiltered;

                FilteringSequence highScored = SequenceOps.filter(new StringSource(candidatePool, 1),
                    new ResultLabelsStep(questionHashes, keywordCounts, normalized, 8));
                IndexedComparator desc = new IndexedComparator(27);
                Mapper sorted = new Mapper(desc, 8);
                // Matches are ordered through IndexedComparator and cut to at most limit entries,
                // with a limit of 0 or less raised to 1.
                topScored = SequenceOps.toList(SequenceOps.take(new Stage(4, highScored, sorted), limit < 1 ? 1 : limit));
            }
        }

        ArrayList filteredScored = new ArrayList();
        for (Object o : topScored) {
            if (((ScoredDocument) o).score >= localMin) {
                filteredScored.add(o);
            }
        }
        if (filteredScored.isEmpty()) return "";

        ArrayList snippets2 = new ArrayList();
        for (Object sdObj : filteredScored) {
            ScoredDocument sd = (ScoredDocument) sdObj;
            // A result gets a snippet only while more than 320 characters of budget remain. With a
            // budget of 1000 and a first snippet of 700, 298 remain, so every later result is
            // skipped.
            if (remainingBytes > 320) {
                DocumentEntry doc = sd.entry;
                String sourceId = doc.sourceId;

                String lang = PromptBuilder.languageCode(language);
                ReferenceLabels labels;
                // Labels follow the code from languageCode; any code not listed gets the English
                // labels.
                switch (lang) {
                    case "de": labels = new ReferenceLabels("Kategorie: ", "Pfad: "); break;
                    case "es": labels = new ReferenceLabels("Categor\u00eda: ", "Ruta: "); break;
                    case "fr": labels = new ReferenceLabels("Cat\u00e9gorie : ", "Chemin : "); break;
                    case "it": labels = new ReferenceLabels("Categoria: ", "Percorso: "); break;
                    case "nl": labels = new ReferenceLabels("Categorie: ", "Pad: "); break;
                    case "pl": labels = new ReferenceLabels("Kategoria: ", "\u015acie\u017cka: "); break;
                    default: labels = new ReferenceLabels("Category: ", "Path: "); break;
                }
                StringBuilder sb2 = new StringBuilder("### ");
                String excerpt = doc.excerpt;
                String category = doc.category;
                String path = doc.path;
                String url = doc.uri;
                // A heading of ### is followed by sourceId when it is not blank and then the
                // title. Category, path and URI lines are added only when not blank, and the
                // excerpt comes last.
                if (!StringUtils.isBlank(sourceId)) {
                    sb2.append(sourceId).append(' ');
                }
                sb2.append(doc.title).append('\n');
                if (!StringUtils.isBlank(category)) {
                    sb2.append(labels.category).append(category).append('\n');
                }
                if (!StringUtils.isBlank(path)) {
                    sb2.append(labels.path).append(path).append('\n');
                }
                if (!StringUtils.isBlank(url)) {
                    sb2.append("URI: ").append(url).append('\n');
                }
                if (!StringUtils.isBlank(excerpt)) {
                    sb2.append(excerpt);
                }
                String full = StringUtils.trim(sb2.toString()).toString();
                if (!StringUtils.isBlank(full)) {
                    // The snippet is cut to the remaining budget, so the last one admitted can end
                    // mid-text.
                    String snippet = StringUtils.trim(StringUtils.take(remainingBytes, full)).toString();
                    if (!StringUtils.isBlank(snippet)) {
                        snippets2.add(snippet);
                        // the snippet plus its two-character separator
                        remainingBytes -= snippet.length() + 2;
                    }
                }
            }
        }
        if (snippets2.isEmpty()) return "";
        // The trimmed intro and the snippets are separated by blank lines, and the whole result is
        // trimmed again.
        return StringUtils.trim(
            StringUtils.trim(intro).toString() + "\n\n" + CollectionJoiner.joinToString(snippets2, "\n\n", null, null, null, 62)
        ).toString();
    }
}
