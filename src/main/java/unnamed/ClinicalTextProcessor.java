/*
 * Static helpers that prepare clinical session text. They build a section result from selected
 * lines, wrap a task in a language-specific instruction prompt, count or cut sentences by the
 * SENTENCE pattern, and clean text by dropping short, noisy or marker content. The methods share
 * no state and each works only on its arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ClinicalTextProcessor {
    public static SectionResult createSectionResult(ArrayList selectedLines, int sectionIndex) {
        // The joined text is searched for time codes and is also stored in the result, so the
        // codes always come from the text the result carries.
        String joined = CollectionUtils.joinToString(selectedLines, "\n", null, null, null, 62);
        LazySequence matches = RegexFinder.findAll(TextPatterns.TIME_CODE, joined);
        MergedLambda toValue = new MergedLambda(22);
        // Each TIME_CODE match is mapped to a value that is later cast to String. The first and
        // last of these, in match order, go into the SectionResult together with the index and the
        // joined text.
        List timeCodes = SequenceUtils.toList(new LazySequence(6, matches, toValue));
        return new SectionResult(sectionIndex, (String) CollectionUtils.first(timeCodes),
                (String) CollectionUtils.last(timeCodes), joined);
    }

    public static String buildPrompt(PromptInput input, String task) {
        String languageName = input.languageName;
        // The language name appears twice: next to its code, and in the sentence that fixes the
        // answer language. The task text comes last, and trimIndent then removes the literal's
        // common leading indentation.
        return IndentUtils.trimIndent(StringBuilderUtils.concat("\n                You are a careful professional assistant for clinical session material.\n\n                Output language: ",
                languageName, " (", input.languageCode, ").\n                The complete answer must be written in ").append(languageName)
                .append(".\n\n                Core rules:\n                - Preserve uncertainty.\n                - Do not invent facts.\n                - Distinguish direct material, summary, and cautious interpretation.\n                - Treat generated text as a draft requiring human review.\n                - Do not make unsupported diagnostic claims.\n                - Keep the output coherent and useful.\n\n                Task:\n                ")
                .append(task).append("").toString());
    }

    public static int countSentences(String text) {
        // Each SENTENCE match counts as one sentence, so text with no match gives 0.
        return SequenceUtils.count(RegexFinder.findAll(TextPatterns.SENTENCE, text));
    }

    /**
     * Keeps trimmed lines of at least 24 characters that are not filtered out,
     * limited to the first 18 of them.
     */
    public static String cleanLines(String rawText) {
        // Carriage returns are deleted before the text is split into lines, and each line is
        // trimmed before any filter runs.
        Iterable lines = StringUtils.lines(Replacements.replace(rawText, "\r", ""));
        ArrayList trimmedLines = new ArrayList<>(IterableUtils.collectionSizeOrDefault(lines, 10));
        for (String line : (Iterable<String>) lines) {
            trimmedLines.add(StringUtils.trim(line).toString());
        }
        ArrayList longLines = new ArrayList<>();
        int trimmedCount = trimmedLines.size();
        int keptIndex = 0;
        int trimmedIndex = 0;
        while (trimmedIndex < trimmedCount) {
            Object line = trimmedLines.get(trimmedIndex);
            trimmedIndex++;
            // Length is measured after trimming. A line whose trimmed form has 23 characters is
            // dropped, even if surrounding spaces made it longer before.
            if (((String) line).length() >= 24) {
                longLines.add(line);
            }
        }
        ArrayList keptLines = new ArrayList<>();
        int longCount = longLines.size();
        while (keptIndex < longCount) {
            Object line = longLines.get(keptIndex);
            keptIndex++;
            // The noise check only sees lines that already passed the length test.
            if (!TextFilters.isNoise((String) line)) {
                keptLines.add(line);
            }
        }
        // The limit of 18 applies after both filters. For example, 30 long lines that are not
        // noise yield the first 18, joined by newlines.
        return StringUtils.trim(CollectionUtils.joinToString(CollectionUtils.take(keptLines, 18), "\n", null, null, null, 62)).toString();
    }

    /**
     * Cuts the text right after the given number of sentences.
     */
    public static String truncateToSection(int count, String text) {
        // A count of zero or less returns an empty string without searching.
        if (count <= 0) {
            return "";
        }
        List matches = SequenceUtils.toList(RegexFinder.findAll(TextPatterns.SENTENCE, text));
        // When the text has no more sentences than requested, it is returned as given, not
        // trimmed.
        if (matches.size() <= count) {
            return text;
        }
        // The match range end is inclusive, hence the + 1. If the second of three sentences ends
        // at index 25 and count is 2, the first 26 characters are kept and trailing whitespace is
        // removed.
        return StringUtils.trimEnd(StringUtils.take(((TextMatch) matches.get(count - 1)).range().last + 1, text)).toString();
    }

    public static String stripMarkers(String text) {
        // Blank input returns an empty string before any marker is removed.
        if (StringUtils.isBlank(text)) {
            return "";
        }
        // The four completion markers and every carriage return are deleted wherever they appear,
        // not only at line ends.
        String withoutMarkers = Replacements.replace(Replacements.replace(Replacements.replace(Replacements.replace(Replacements.replace(text, "[[SECTION_COMPLETE]]", ""), "[[REPORT_COMPLETE]]", ""),
                "[END_SECTION]", ""), "[END_REPORT]", ""), "\r", "");
        TextSequence lines = new TextSequence(withoutMarkers, 4);
        MergedLambda mapLine = new MergedLambda(23);
        LazySequence mapped = new LazySequence(6, lines, mapLine);
        MergedLambda firstFilter = new MergedLambda(24);
        FilteringSequence firstFiltered = new FilteringSequence(mapped, true, firstFilter);
        MergedLambda secondFilter = new MergedLambda(25);
        FilteringSequence secondFiltered = new FilteringSequence(firstFiltered, false, secondFilter);
        MergedLambda thirdFilter = new MergedLambda(26);
        // Lines pass through one mapping step and three filter steps in order. The surviving lines
        // are joined with newlines and trimmed before the final clean.
        String joined = StringUtils.trim(SequenceUtils.joinToString(new FilteringSequence(secondFiltered, false, thirdFilter), "\n")).toString();
        List rules = TextFilters.RULES;
        return TextFilters.clean(joined, Defaults.EMPTY);
    }
}
