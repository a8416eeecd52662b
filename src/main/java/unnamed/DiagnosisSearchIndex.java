/*
 * Builds a BM25-style ranking index over diagnosis entries and matches code queries against single
 * entries. The constructor turns each entry into an IndexedDocument that holds its token sets,
 * term counts, length, normalized texts and display text. It then counts how many documents
 * contain each term, turns those counts into inverse document frequencies, and stores them in a
 * RankingIndex along with the average document length and the largest possible weight.
 * matchesEntry works on its own, checking codes pulled from a query against one entry's code.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class DiagnosisSearchIndex {
   /**
    * Shared StringHasher passed to tokenize, countTerms and extractCodes, and used as the receiver
    * of the normalizeSearchText reference.
    */
   public static final StringHasher Companion = new StringHasher();
   public static final List defaultEntries = SourceRegistry.DEFAULT.entries;
   public static final Set medicalTerms = SetBuildersKt.toSet(new String[]{"icd",
      "diagnose",
      "diagnosen",
      "diagnostic",
      "diagnostics",
      "stoerung",
      "störung",
      "stoerungen",
      "störungen",
      "depression",
      "depressive",
      "depressiv",
      "bipolar",
      "angst",
      "angststoerung",
      "angststörung",
      "autismus",
      "autism",
      "adhs",
      "adhd",
      "psychose",
      "psychotisch",
      "schizophrenie",
      "schizo",
      "ptbs",
      "trauma",
      "zwang",
      "persoenlichkeit",
      "persönlichkeit",
      "sucht",
      "substanz",
      "somatoform",
      "neuroentwicklung",
      "neurodevelopmental",
      "verhalten",
      "behavioral",
      "behavioural"});
   public static final Set germanStopWords = SetBuildersKt.toSet(new String[]{"bitte",
      "welche",
      "welcher",
      "welches",
      "welchem",
      "welchen",
      "was",
      "wie",
      "wo",
      "wofuer",
      "wofür",
      "hat",
      "haben",
      "ist",
      "sind",
      "passt",
      "der",
      "die",
      "das",
      "den",
      "dem",
      "des",
      "ein",
      "eine",
      "einer",
      "einem",
      "und",
      "oder",
      "mit",
      "fuer",
      "für",
      "zu",
      "zur",
      "zum",
      "von",
      "code",
      "codes",
      "icd",
      "icd10",
      "icd11",
      "icd-10",
      "icd-11"});
   public static final Set englishStopWords = SetBuildersKt.toSet(new String[]{"and", "or", "und", "oder", "mit", "with", "the", "der", "die", "das"});
   /**
    * Declared volatile, so an instance assigned on one thread is visible to reads on other
    * threads.
    */
   public static volatile DiagnosisSearchIndex instance;
   public final List entries;
   public final RankingIndex index;

   public DiagnosisSearchIndex(List list) {
      this.entries = list;
      RankingIndex.Companion.getClass();
      list.getClass();
      RankingIndex rankingIndex;
      // With no entries, the index gets empty documents and weights and 1.0 for both the average
      // length and the maximum weight, so the code never divides by a document count of zero.
      if (list.isEmpty()) {
         EmptyListImpl noDocuments = EmptyListImpl.INSTANCE;
         EmptyMapImpl noWeights = EmptyMapImpl.INSTANCE;
         rankingIndex = new RankingIndex(noDocuments, noWeights, 1.0, 1.0);
      } else {
         int capacity = CollectionHelpers.collectionSizeOrDefault(list, 10);
         ArrayList documents = new ArrayList<>(capacity);
         Iterator iterator = list.iterator();
         while (iterator.hasNext()) {
            String[] titleParts = new String[2];
            DiagnosisEntry entry = (DiagnosisEntry) iterator.next();
            StringHasher companion = Companion;
            String title = entry.title;
            String description = entry.description;
            String details = entry.details;
            String notes = entry.notes;
            String keywords = entry.keywords;
            String synonym = entry.synonym;
            // titleParts keeps title and synonym apart for the phrase steps, while titleText joins
            // them for ordinary tokenizing.
            String titleText = title + " " + synonym;
            titleParts[0] = title;
            titleParts[1] = synonym;
            List titleTokens = StringHasher.tokenize(companion, titleText);
            List descriptionTokens = StringHasher.tokenize(companion, description + " " + details);
            List keywordTokens = StringHasher.tokenize(companion, keywords);
            ArraySequence partSequence = new ArraySequence(titleParts, 0);
            MethodReference normalizer = new MethodReference(1, companion, StringHasher.class, "normalizeSearchText",
                  "normalizeSearchText(Ljava/lang/String;)Ljava/lang/String;", 0, 2);
            // Title and synonym are each normalized by normalizeSearchText, passed through the
            // three SearchLambda steps and collected into a set, so duplicate phrase terms
            // collapse.
            SequenceStep normalizedParts = new SequenceStep(6, partSequence, normalizer);
            SearchLambda expandLambda = new SearchLambda(27);
            SequenceDefaults sequenceDefaults = SequenceDefaults.INSTANCE;
            SequenceStep expandedParts = new SequenceStep(normalizedParts, expandLambda);
            SearchLambda mapLambda = new SearchLambda(28);
            SequenceStep mappedParts = new SequenceStep(6, expandedParts, mapLambda);
            SearchLambda filterLambda = new SearchLambda(29);
            Set phraseTerms = SequenceHelpers.toSet(new FilteringSequence(mappedParts, true, filterLambda));
            ListBuilder allTokens = ListFactory.createListBuilder();
            // title tokens are added three times to weight them higher
            for (int repeat = 0; repeat < 3; repeat++) {
               allTokens.addAll(titleTokens);
            }
            allTokens.addAll(descriptionTokens);
            allTokens.addAll(keywordTokens);
            // The combined list feeds countTerms, so a title token that also appears once in the
            // description gets a count of 3 + 1 = 4.
            allTokens.addAll((Collection) phraseTerms);
            BuiltList tokens = ListFactory.build(allTokens);
            Map termCounts = StringHasher.countTerms(Companion, tokens);
            // The per-field sets drop repetition; only termCounts keeps the weighted counts.
            Set titleTerms = IterableHelpers.toSet(titleTokens);
            Set descriptionTerms = IterableHelpers.toSet(descriptionTokens);
            Set keywordTerms = IterableHelpers.toSet(keywordTokens);
            Set allTerms = termCounts.keySet();
            int length = tokens.getSize();
            // The length counts all tokens, including the three title copies and the phrase terms,
            // and is raised to at least 1 so that an entry with no tokens still has a positive
            // length.
            if (length < 1) {
               length = 1;
            }
            String normalizedTitle = StringHasher.normalizeSearchText(title + " " + synonym);
            String normalizedDescription = StringHasher.normalizeSearchText(description + " " + details);
            String[] searchParts = new String[7];
            searchParts[0] = entry.getCode();
            String entryTitle = entry.title;
            String entrySynonym = entry.synonym;
            String entryKeywords = entry.keywords;
            String phraseText = IterableHelpers.joinToString((Iterable) phraseTerms, " ", null, null, null, 62);
            searchParts[1] = entryTitle;
            searchParts[2] = entrySynonym;
            searchParts[3] = description;
            searchParts[4] = details;
            searchParts[5] = entryKeywords;
            searchParts[6] = phraseText;
            String normalizedSearchText = StringHasher.normalizeSearchText(
                  IterableHelpers.joinToString(ListFactory.listOf(searchParts), " ", null, null, null, 62));
            StringBuilder builder = new StringBuilder();
            if (!TextHelpers.isBlank(entry.getCode())) {
               builder.append(entry.getCode());
               builder.append('\n');
            }
            // A blank title falls back to the synonym for the display text only; the normalized
            // texts above were already built from the original title.
            if (TextHelpers.isBlank(title)) {
               title = synonym;
            }
            builder.append(title);
            builder.append('\n');
            if (!TextHelpers.isBlank(description)) {
               builder.append(description);
               builder.append('\n');
            }
            if (!TextHelpers.isBlank(keywords)) {
               builder.append(keywords);
               builder.append('\n');
            }
            if (!TextHelpers.isBlank(notes)) {
               builder.append(notes);
            }
            // Trimming removes the trailing newline that is left when notes are blank.
            String displayText = TextHelpers.trim(builder.toString()).toString();
            documents.add(new IndexedDocument(entry, titleTerms, descriptionTerms, keywordTerms, allTerms, termCounts,
                  length, normalizedTitle, normalizedDescription, normalizedSearchText, phraseTerms, displayText));
         }
         double documentCount = documents.size();
         LinkedHashMap documentFrequencies = new LinkedHashMap<>();
         int size = documents.size();
         long totalLength = 0L;
         int position = 0;
         while (position < size) {
            Object item = documents.get(position);
            position++;
            IndexedDocument document = (IndexedDocument) item;
            totalLength += (long) document.length;
            // terms is a Set, so each document adds at most 1 to a term's frequency, however often
            // the term occurs in it.
            for (String term : (Set<String>) document.terms) {
               Integer count = (Integer) documentFrequencies.get(term);
               documentFrequencies.put(term, (count != null ? count.intValue() : 0) + 1);
            }
         }
         int weightCapacity = MapHelpers.mapCapacity(documentFrequencies.size());
         Map inverseFrequencies = new LinkedHashMap<>(weightCapacity);
         for (Map.Entry frequency : (Set<Map.Entry>) documentFrequencies.entrySet()) {
            Object term = frequency.getKey();
            // With 10 documents, a term found in 2 gets ln(8.5 / 2.5 + 1) = ln 4.4 ≈ 1.48. A term
            // found in all 10 gets ln(0.5 / 10.5 + 1) ≈ 0.047, and the + 1 keeps the weight above
            // zero.
            double termDocuments = ((Number) frequency.getValue()).intValue();
            // BM25 inverse document frequency
            inverseFrequencies.put(term, Math.log((documentCount - termDocuments + 0.5) / (termDocuments + 0.5) + 1.0));
         }
         // This is the same formula with a document count of 0 for the term, which is the largest
         // value it can take; for 10 documents it is ln 22 ≈ 3.09.
         double maxInverseFrequency = Math.log((documentCount + 0.5) / 0.5 + 1.0);
         // A long divided by a double keeps the fraction, so 25 tokens over 10 documents gives an
         // average length of 2.5.
         rankingIndex = new RankingIndex(documents, inverseFrequencies, totalLength / documentCount, maxInverseFrequency);
      }
      this.index = rankingIndex;
   }

   public static boolean matchesEntry(DiagnosisEntry entry, String query) {
      // Returns false when the query yields no codes; otherwise returns true as soon as one
      // extracted code matches the entry code under IdMatcher.
      Set<String> codes = StringHasher.extractCodes(Companion, query);
      if (codes.isEmpty()) {
         return false;
      }
      String code = entry.getCode();
      // Locale.ROOT keeps the upper-casing independent of the device language, so codes compare
      // the same way on every device.
      Locale locale = Locale.ROOT;
      locale.getClass();
      String upperCase = code.toUpperCase(locale);
      upperCase.getClass();
      if (!(codes instanceof Collection) || !((Collection) codes).isEmpty()) {
         for (String token : codes) {
            if (IdMatcher.matches(token, upperCase)) {
               return true;
            }
         }
         return false;
      }
      return false;
   }
}
