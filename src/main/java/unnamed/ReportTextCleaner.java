/*
 * Cleans generated report text and checks it. It strips code fences, end markers, prompt echoes,
 * transcript attributions and boilerplate, cuts text into named sections, reduces a section to a
 * short summary, and flags leaked instructions, repetition or specific claims without support in
 * the source. All members are static, and the only shared state is the constant lists and patterns
 * at the top. cleanText is the usual first step. extractSections and summarizeSection build on
 * sectionHeaderPattern, isLabelLine, stripBoilerplate and stripTranscriptReferences, and the
 * no-entry checks decide when a placeholder replaces content. Sentence comparisons go through
 * normalizeForComparison, so case, accents and punctuation don't count.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public abstract class ReportTextCleaner {
    /**
     * cleanText deletes each of these markers wherever it appears, not only at line ends.
     */
    public static final List<String> SECTION_END_MARKERS = CollectionUtils.listOf("[[SECTION_COMPLETE]]", "[[REPORT_COMPLETE]]", "[END_SECTION]", "[END_REPORT]");
    /**
     * isLabelLine matches these as substrings anywhere in a lowercased line, not as prefixes. A
     * short entry such as "write" or "###" therefore marks any line that merely contains it.
     * Entries without a colon also match inside longer words.
     */
    public static final List<String> LABEL_PREFIXES = CollectionUtils.listOf("aufgabe:", "task:", "betreff:", "title:", "summary:", "status:", "abschnittstitel:", "section title:", "section:", "abschnitt:", "regeln:", "rules:", "prompt:", "berichtsvorgabe (xml)", "report guidance (xml)", "fallmaterial:", "source material:", "arbeitsmaterial:", "working material:", "transkript:", "transkript", "transcript:", "transcript", "transcriptie:", "transcription:", "trascrizione:", "transcripción:", "transkrypcja:", "du bist ein assistenzsystem", "you are an assistant system", "die ausgabe muss", "output must", "erzeuge nur abschnitt", "generate only section", "gib keine anderen abschnitte aus", "do not generate any other section", "kein json", "no json", "kein xml", "no xml", "kein codeblock", "no code block", "finaler bericht:", "final report:", "bericht:", "report:", "formuliere einen kurzen neutralen klinischen satz", "formuliere", "ohne platzhalter", "wenn angaben fehlen", "wenn informationen fehlen", "write a short neutral clinical sentence", "write", "generate", "without placeholders", "if information is missing", "if details are missing", "missing detail", "no support for this section", "output exactly", "keine schlussfolgerungen", "keine interpretationen", "keine wertung", "écrivez exactement", "scrivi esattamente", "escriba exactamente", "wpisz dokładnie", "schrijf exact", "klient:", "client:", "berichtstyp:", "report type:", "rapporttype:", "type de rapport:", "tipo di report:", "tipo de informe:", "typ raportu:", "erstellt:", "created:", "<instructions>", "</instructions>", "<instruction>", "</instruction>", "<reporttemplate>", "</reporttemplate>", "<meta>", "</meta>", "<task>", "</task>", "<rules>", "</rules>", "<sections>", "</sections>", "<output>", "</output>", "[...]", "###", "ieve beelden", "positieve beelden");
    /**
     * Finds a known label word followed by optional spaces and a colon anywhere in the text,
     * case-insensitively. The abschnitt variant also accepts a counter, so "Abschnitt 2 / 5:"
     * matches. stripBoilerplate, summarizeSection and filterLines use the match start to cut off
     * or drop everything from the label on.
     */
    public static final RegexMatcher HEADING_PATTERN = new RegexMatcher("(?i)\\b(?:aufgabe|task|betreff|status|berichtstitel|report title|vorlage|template|fallmaterial|source material|arbeitsmaterial|working material|transkriptauszug|transcript excerpt|berichtsvorgaben|xml-guide|arbeitsgrundlage|finaler bericht|final report|wichtige? regeln|instructions|prompt|section|abschnitt(?:\\s+\\d+\\s*/\\s*\\d+)?)\\s*:");
    /**
     * Each pattern also eats a trailing comma, colon, "dass" or "that", so removing the match
     * leaves only the reported clause. For example, "Das Transkript erwähnt, dass er schläft"
     * becomes "er schläft".
     */
    public static final List<RegexMatcher> TRANSCRIPT_PHRASE_PATTERNS = CollectionUtils.listOf(new RegexMatcher[]{new RegexMatcher("(?i)\\bim\\s+transkript\\s+wird\\s+(?:erwaehnt|erwähnt|berichtet|beschrieben),?\\s*(?:dass\\s+)?"), new RegexMatcher("(?i)\\bdas\\s+transkript\\s+(?:erwaehnt|erwähnt|berichtet|beschreibt),?\\s*(?:dass\\s+)?"), new RegexMatcher("(?i)\\bim\\s+vorliegenden\\s+transkript\\s+wird\\s+(?:erwaehnt|erwähnt|berichtet|beschrieben),?\\s*(?:dass\\s+)?"), new RegexMatcher("(?i)\\b(?:laut|gemaess|gemäß|aus\\s+dem)\\s+transkript\\s*[:,]?\\s*"), new RegexMatcher("(?i)\\bthe\\s+transcript\\s+(?:mentions|states|reports|describes),?\\s*(?:that\\s+)?"), new RegexMatcher("(?i)\\baccording\\s+to\\s+the\\s+transcript\\s*[:,]?\\s*")});
    /**
     * Compared by exact equality after isNoEntryPhrase normalises the text. isNoEntryText uses its
     * own, wider substring list instead.
     */
    public static final Set<String> NO_ENTRY_PHRASES = SetFactoryKt.toSet(new String[]{"nicht erwähnt", "nicht erwaehnt", "nicht berichtet", "hierzu liegen keine angaben vor", "keine angaben hierzu", "keine angabe", "not mentioned", "not reported", "no information is available for this item", "no entry", "niet vermeld", "hierover zijn geen gegevens beschikbaar", "geen vermelding", "non mentionné", "non mentionne", "aucune information disponible à ce sujet", "aucune information disponible a ce sujet", "aucune indication", "non indicato", "non sono disponibili informazioni al riguardo", "nessuna indicazione", "no mencionado", "no consta informacion al respecto", "no consta información al respecto", "sin constancia", "nie wspomniano", "brak danych w tym zakresie", "brak wpisu"});
    public static final Set<String> STOP_WORDS = SetFactoryKt.toSet(new String[]{"aber", "alle", "alles", "auch", "auf", "aus", "bei", "beim", "bzw", "dass", "dem", "den", "der", "des", "die", "dies", "diese", "dieser", "dieses", "durch", "eine", "einem", "einen", "einer", "eines", "fuer", "für", "gegen", "haben", "hierzu", "keine", "kann", "nicht", "oder", "ohne", "sich", "sind", "sowie", "und", "werden", "wird", "wurde", "wurden", "with", "that", "this", "from", "into", "about", "patient", "patientin", "patienten", "patientinnen", "bericht"});
    /**
     * Must match the whole line. Since filterLines passes single lines, the label must in practice
     * be followed by a colon, as in "Status: offen".
     */
    public static final RegexMatcher METADATA_LINE_PATTERN = new RegexMatcher("(?i)^\\s*(?:status|erstellt|created|betreff|subject|zusammenfassung|summary|bericht|report|anhänge|anhaenge|attachments|ausgewählte dokumente|ausgewaehlte dokumente)\\s*[:\\n].*");
    /**
     * Matches a line that is nothing but one of these heading words, with optional surrounding
     * spaces.
     */
    public static final RegexMatcher HEADING_ONLY_PATTERN = new RegexMatcher("(?i)^\\s*(?:zusammenfassung|summary|bericht|report|soap|dap|ausgewählte dokumente|ausgewaehlte dokumente|attachments|anhänge|anhaenge)\\s*$");
    public static final RegexMatcher KEY_LABEL_PATTERN = new RegexMatcher("(?i)\\*{0,2}\\b(?:target\\s+image|negative\\s+kognition|positive\\s+kognition|positiver\\s+fokus|zielerinnerung|verhaltens[aä]nderung)\\b\\*{0,2}\\s*:");

    /**
     * Every string returned here lowercases to an entry of NO_ENTRY_PHRASES, so isNoEntryPhrase
     * recognises the result later.
     */
    public static String localizedNoEntry(String languageTag) {
        // Only exact tags are known. "de-li" or "pt" fall to the default "No entry", and the
        // position of default among the cases doesn't change this.
        switch (languageTag.toLowerCase(Locale.ROOT)) {
            case "de":
            case "de-at":
            case "de-ch":
            case "de-de":
                return "Keine Angabe";
            default:
                return "No entry";
            case "es":
            case "es-es":
                return "Sin constancia";
            case "fr":
            case "fr-be":
            case "fr-fr":
                return "Aucune indication";
            case "it":
            case "it-it":
                return "Nessuna indicazione";
            case "nl":
            case "nl-be":
            case "nl-nl":
                return "Geen vermelding";
            case "pl":
            case "pl-pl":
                return "Brak wpisu";
        }
    }

    /**
     * Returns true only when at least four normalised sentences are 55 characters or longer and at
     * least one of those long sentences occurs twice or more. Shorter repeats never count.
     */
    public static boolean hasRepeatedLongSentences(String text) {
        ArrayList<String> sentences = splitSentences(text);
        ArrayList<String> normalized = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(sentences, 10));
        for (String sentence : sentences) {
            normalized.add(normalizeForComparison(sentence));
        }
        ArrayList<String> longSentences = new ArrayList<>();
        for (String sentence : normalized) {
            // The length is measured after normalisation, so punctuation has already become spaces
            // and diacritics are gone.
            if (sentence.length() >= 55) {
                longSentences.add(sentence);
            }
        }
        // With three long sentences, even two identical ones give false.
        if (longSentences.size() >= 4) {
            LinkedHashMap<String, Integer> counts = new LinkedHashMap<>();
            for (String sentence : longSentences) {
                Integer count = counts.get(sentence);
                counts.put(sentence, Integer.valueOf(count != null ? count.intValue() + 1 : 1));
            }
            for (Map.Entry<String, Integer> entry : counts.entrySet()) {
                if (entry.getValue().intValue() >= 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The checks run in order. Heading labels and transcript attributions mark the text as meta
     * first. Any text containing a no-entry phrase is then exempt, even when one of its lines
     * would hit a label prefix. Only after that are the lines checked against LABEL_PREFIXES.
     */
    public static boolean isMetaLine(String text) {
        String cleaned = cleanText(text);
        if (StringUtils.isBlank(cleaned)) {
            return false;
        }
        if (HEADING_PATTERN.containsMatch(cleaned)) {
            return true;
        }
        for (RegexMatcher pattern : TRANSCRIPT_PHRASE_PATTERNS) {
            if (pattern.containsMatch(cleaned)) {
                return true;
            }
        }
        if (StringUtils.contains(cleaned, "```", false)) {
            return true;
        }
        // This must stay before the label scan, or a placeholder text that happens to contain a
        // label word would count as meta.
        if (isNoEntryText(cleaned)) {
            return false;
        }
        Iterable<String> lines = StringUtils.lines(cleaned);
        ArrayList<String> trimmedLines = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(lines, 10));
        for (String line : lines) {
            trimmedLines.add(StringUtils.trim(line).toString());
        }
        for (String line : trimmedLines) {
            // Blank lines are skipped here because isLabelLine treats a blank line as a label.
            // Passing an empty title disables its exact-title exemption.
            if (!StringUtils.isBlank(line) && isLabelLine(line, "")) {
                return true;
            }
        }
        return false;
    }

    /**
     * A substring test on the cleaned, lowercased text, so "No entry for sleep" also counts. The
     * list includes "nicht ausreichend belegt", which stripTranscriptReferences writes in on its
     * own.
     */
    public static boolean isNoEntryText(String text) {
        String lowerCase = cleanText(text).toLowerCase(Locale.ROOT);
        return StringUtils.contains(lowerCase, "nicht ausreichend belegt", false) || StringUtils.contains(lowerCase, "fachlich zu ergänzen", false) || StringUtils.contains(lowerCase, "fachlich zu ergaenzen", false) || StringUtils.contains(lowerCase, "eigenverantwortlich zu prüfen", false) || StringUtils.contains(lowerCase, "eigenverantwortlich zu pruefen", false) || StringUtils.contains(lowerCase, "nicht erhoben", false) || StringUtils.contains(lowerCase, "nicht ausreichend belastbar", false) || StringUtils.contains(lowerCase, "hierzu liegen keine angaben vor", false) || StringUtils.contains(lowerCase, "keine angaben hierzu", false) || StringUtils.contains(lowerCase, "keine angabe", false) || StringUtils.contains(lowerCase, "no information is available for this item", false) || StringUtils.contains(lowerCase, "no entry", false) || StringUtils.contains(lowerCase, "hierover zijn geen gegevens beschikbaar", false) || StringUtils.contains(lowerCase, "geen vermelding", false) || StringUtils.contains(lowerCase, "aucune information disponible", false) || StringUtils.contains(lowerCase, "aucune indication", false) || StringUtils.contains(lowerCase, "non sono disponibili informazioni", false) || StringUtils.contains(lowerCase, "nessuna indicazione", false) || StringUtils.contains(lowerCase, "no consta información", false) || StringUtils.contains(lowerCase, "no consta informacion", false) || StringUtils.contains(lowerCase, "sin constancia", false) || StringUtils.contains(lowerCase, "brak danych w tym zakresie", false) || StringUtils.contains(lowerCase, "brak wpisu", false);
    }

    /**
     * Both forms must occur at least twice. Both masculine forms need a word boundary after them,
     * so neither matches inside "patientin".
     */
    public static boolean mentionsBothGenders(String text) {
        String cleaned = cleanText(text);
        return LineJoiner.count(RegexMatcher.findAll(new RegexMatcher("(?i)\\b(?:die\\s+patientin|patientin)\\b"), cleaned)) >= 2 && LineJoiner.count(RegexMatcher.findAll(new RegexMatcher("(?i)\\b(?:der\\s+patient|patient)\\b"), cleaned)) >= 2;
    }

    /**
     * Splits the normalised text on single spaces, then maps and filters the words before
     * collecting the distinct ones. detectGenericFindings counts overlap on this set.
     */
    public static Set<String> wordSet(String text) {
        List<String> words = StringUtils.split(normalizeForComparison(text), new char[]{' '});
        return LineJoiner.toSet(new PredicateSequence(new PredicateSequence(new MappingSequence(6, new SequenceSource(words, 1), new CaseDispatcher(16)), true, new CaseDispatcher(17)), false, new CaseDispatcher(18)));
    }

    /**
     * Builds a multiline pattern for a line holding only the quoted title. The title may be
     * preceded by one to six "#", and by a number or roman numeral with ".", ")", "/" or "-", and
     * followed by an optional colon. For example, "## 3. Befund:" matches the title "Befund". The
     * class [^\S\r\n] allows spaces and tabs but never a line break, so the title cannot spill
     * across lines.
     */
    public static RegexMatcher sectionHeaderPattern(String title) {
        return new RegexMatcher("(?im)^[^\\S\\r\\n]*(?:#{1,6}\\s*)?(?:(?:\\d+|[ivxlcdmIVXLCDM]+)\\s*[.)/\\-]+\\s*)?" + Pattern.quote(title) + "[^\\S\\r\\n]*:?[^\\S\\r\\n]*$");
    }

    /**
     * Returns only the digits before a first dot at the start, after optional spaces. "2. Befund"
     * gives "2". "Befund 2" and "2) Befund" give null.
     */
    public static String leadingNumber(String text) {
        MatchResultWrapper match = ReportCatalogUtils.findMatchFrom(Pattern.compile("^\\s*(\\d+)\\.").matcher(text), 0, text);
        if (match != null) {
            return (String) CollectionJoiner.getOrNull(1, match.groupValues());
        }
        return null;
    }

    /**
     * With no titles, any non-blank text passes. Otherwise every title must have its own header
     * line somewhere in the text, in any order.
     */
    public static boolean matchesAllPatterns(String text, List<String> titles) {
        if (titles.isEmpty()) {
            return !StringUtils.isBlank(StringUtils.trim(text).toString());
        }
        for (String title : titles) {
            if (!sectionHeaderPattern(title).containsMatch(text)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true for blank text and for any line containing a label prefix. A line equal to the
     * given section title, or one that is a no-entry phrase, is never a label. For example,
     * "Status: offen" is a label, while "Keine Angabe." is not.
     */
    public static boolean isLabelLine(String text, String sectionTitle) {
        Locale locale = Locale.ROOT;
        String lowerCase = text.toLowerCase(locale);
        String trimmed = StringUtils.trim(lowerCase).toString();
        if (StringUtils.isBlank(trimmed)) {
            return true;
        }
        // The title comparison is exact after lowercasing and trimming only the line, so a title
        // with its own trailing colon or spaces won't match.
        if (!StringUtils.isBlank(sectionTitle)) {
            String lowerTitle = sectionTitle.toLowerCase(locale);
            if (trimmed.equals(lowerTitle)) {
                return false;
            }
        }
        // This check comes before the prefix scan, so a no-entry phrase that contains a label word
        // still counts as content.
        if (isNoEntryPhrase(trimmed)) {
            return false;
        }
        // Matches anywhere in the line. "Notes on the task: none" therefore counts as a label
        // because it contains "task:".
        for (String prefix : LABEL_PREFIXES) {
            if (StringUtils.contains(trimmed, prefix, false)) {
                return true;
            }
        }
        // bullet lines also count when they carry a label without its colon
        if (StringConversionsKt.startsWith(trimmed, "-", false)) {
            for (String prefix : LABEL_PREFIXES) {
                if (StringUtils.contains(trimmed, StringUtils.removeSuffix(prefix, ":"), false)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Trims, removes one trailing dot, collapses whitespace and lowercases, then needs an exact
     * entry. "  Keine   Angabe. " matches, while "Keine Angabe hierzu vorhanden" does not.
     */
    public static boolean isNoEntryPhrase(String text) {
        return NO_ENTRY_PHRASES.contains(TextBuilder.replaceAll("\\s+", StringUtils.removeSuffix(StringUtils.trim(text).toString(), "."), " ").toLowerCase(Locale.ROOT));
    }

    /**
     * A text counts as a fragment when it is blank or ends in a colon. It also counts when it is
     * over 80 characters without closing punctuation, or when its last whitespace-separated word
     * is a lone s, o, a, p or d, or a trailing conjunction or preposition.
     */
    public static boolean isFragment(String text) {
        String trimmed = StringUtils.trim(text).toString();
        // Only the length rule needs closing punctuation. An 81-character text ending in
        // "Therapie" is a fragment, while a 60-character one ending the same way passes this test.
        if (StringUtils.isBlank(trimmed) || StringUtils.endsWith(trimmed, ':') || (trimmed.length() > 80 && !CollectionUtils.listOf('.', '!', '?', ':', '\"', '\u201d', ')').contains(StringUtils.last(trimmed)))) {
            return true;
        }
        // The last word keeps any punctuation attached to it, so "und." does not count as a
        // trailing conjunction.
        String lastWord = (String) CollectionJoiner.lastOrNull(Arrays.asList(Pattern.compile("\\s+").split(trimmed, 0)));
        if (lastWord == null) {
            lastWord = "";
        }
        // The single letters are compared case-insensitively, so a text ending in " S" or " d" is
        // treated as unfinished.
        if (lastWord.length() == 1 && SetFactoryKt.toSet(new String[]{"s", "o", "a", "p", "d"}).contains(lastWord.toLowerCase(Locale.ROOT))) {
            return true;
        }
        // a trailing conjunction or preposition marks an unfinished sentence
        return SetFactoryKt.toSet(new String[]{"und", "oder", "mit", "von", "für", "auf", "in", "the", "and", "or", "with", "for", "to"}).contains(lastWord.toLowerCase(Locale.ROOT));
    }

    /**
     * Lowercases, decomposes to NFD and drops combining marks, then spells out ß and the fi/fl
     * ligatures. Every run of non-letters and non-digits becomes one space. The result is not
     * trimmed: "Müller, ß." gives "muller ss " with a trailing space.
     */
    public static String normalizeForComparison(String text) {
        String lowerCase = text.toLowerCase(Locale.ROOT);
        // Decomposition must come before mark removal, so "ü" splits into "u" plus a mark and is
        // left as "u".
        String normalize = Normalizer.normalize(lowerCase, Normalizer.Form.NFD);
        Pattern combiningMarks = Pattern.compile("\\p{M}+");
        String withoutMarks = combiningMarks.matcher(normalize).replaceAll("");
        // This runs after decomposition because NFD leaves ß and these ligatures intact.
        String expanded = StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(withoutMarks, "ß", "ss"), "ﬁ", "fi"), "ﬂ", "fl");
        Pattern whitespace = Pattern.compile("\\s+");
        // Punctuation is replaced before whitespace is collapsed, so ", " first becomes "  " and
        // then a single space.
        return whitespace.matcher(PathUtils.replaceAll("[^\\p{L}\\p{N}]+", expanded, " ")).replaceAll(" ");
    }

    /**
     * Removes carriage returns, code fences, fi/fl ligatures and every section end marker, then
     * maps each line, rejoins with "\n" and trims the whole text. Most other methods call this
     * first, so they see the same form.
     */
    public static String cleanText(String text) {
        String cleaned = StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(StringConversionsKt.replace(text, "\r", ""), "```", ""), "ﬁ", "fi"), "ﬂ", "fl");
        // Markers are removed before the final trim, so a marker on the last line leaves no
        // trailing blank line behind.
        for (String marker : SECTION_END_MARKERS) {
            cleaned = StringConversionsKt.replace(cleaned, marker, "");
        }
        return StringUtils.trim(LineJoiner.joinToString(new MappingSequence(6, new SequenceSource(cleaned, 4), new CaseDispatcher(13)), "\n")).toString();
    }

    /**
     * Returns "" for blank input. With no titles, it returns the whole text with transcript
     * attributions removed and its lines processed with the placeholder. With titles, it returns
     * one block per title in the given order, separated by a blank line and built from the body
     * text found under that title's heading, or "" when the text has none of the headings.
     */
    public static String extractSections(String text, String placeholder, List<String> sectionTitles) {
        String cleaned = cleanText(text);
        if (StringUtils.isBlank(cleaned)) {
            return "";
        }
        // This path does no section splitting, so the caller gets the whole text as one body.
        if (sectionTitles.isEmpty()) {
            String stripped = stripTranscriptReferences(cleaned);
            return StringUtils.trim(LineJoiner.joinToString(new PredicateSequence(new PredicateSequence(new MappingSequence(6, new SequenceSource(stripped, 4), new CaseDispatcher(14)), true, new CaseDispatcher(15)), false, new ResultFormatter(placeholder, 1)), "\n")).toString();
        }
        // Only the first header match of each title is used. Titles without a heading are left out
        // of the body map, and the formatter is still called for every title in sectionTitles.
        ArrayList<ClientReport> found = new ArrayList<>();
        for (String title : sectionTitles) {
            MatchResultWrapper match = sectionHeaderPattern(title).find(0, cleaned);
            if (match != null) {
                found.add(new ClientReport(title, match));
            }
        }
        // The found headings are put in order before the loop that cuts the bodies, since each
        // body ends where the next entry in this list begins.
        List<ClientReport> sorted = CollectionJoiner.sortedWith(new ComparatorFactory(11), found);
        Map map;
        if (sorted.isEmpty()) {
            // Text not arranged under the titles has no sections to extract.
            return "";
        } else {
            vj2 sectionBodies = new vj2();
            int i = 0;
            // each section body runs from its heading to the next found heading
            for (ClientReport report : sorted) {
                String title = (String) report.type;
                // The body starts one position past the end of the heading's match range, skipping
                // the heading line itself.
                int bodyStart = ((MatchResultWrapper) report.match).range().end + 1;
                ClientReport next = (ClientReport) CollectionJoiner.getOrNull(i + 1, sorted);
                MatchResultWrapper nextMatch = next != null ? (MatchResultWrapper) next.match : null;
                TextRange nextRange = nextMatch != null ? nextMatch.range() : null;
                sectionBodies.put(title, StringUtils.trim(cleaned.substring(bodyStart, nextRange != null ? nextRange.start : cleaned.length())).toString());
                i++;
            }
            map = sectionBodies.b();
        }
        // The output is driven by sectionTitles rather than by the found headings, so titles
        // missing from the text still get a block built with the placeholder.
        return StringUtils.trim(CollectionJoiner.joinToString(sectionTitles, "\n\n", null, null, new TemplateFormatter(map, placeholder, sectionTitles), 30)).toString();
    }

    /**
     * Reduces one section to a single line of running text. Each line is cleaned, labels and
     * boilerplate are dropped, and reading stops where another section begins. The kept lines are
     * then joined and stripped of transcript attributions and of the title prefix, and long
     * repeated sentences are removed. Blank input, fragments and texts that amount to no entry all
     * fall back to orNoEntry(placeholder).
     */
    public static String summarizeSection(String sectionTitle, String sectionText, String placeholder, List<String> sectionTitles) {
        if (StringUtils.isBlank(sectionText)) {
            return orNoEntry(placeholder);
        }
        Iterable<String> lines = StringUtils.lines(cleanText(sectionText));
        ArrayList<String> candidates = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(lines, 10));
        for (String rawLine : lines) {
            String line = StringUtils.trim(rawLine).toString();
            String candidate = "";
            // Blank lines stay as "" in candidates and are filtered out right after this loop.
            if (!StringUtils.isBlank(line)) {
                if (isNoEntryPhrase(line)) {
                    // A no-entry line is replaced by the placeholder, or by "Nicht erwähnt" when
                    // the placeholder is blank. Both are dropped again later when they are
                    // no-entry phrases.
                    candidate = StringUtils.isBlank(placeholder) ? "Nicht erwähnt" : placeholder;
                } else {
                    // Keeps only the text before a heading label that appears inside the line.
                    // "Schlaf gut. Status: offen" becomes "Schlaf gut."
                    MatchResultWrapper heading = HEADING_PATTERN.find(0, line);
                    if (heading != null) {
                        line = StringUtils.trim(line.substring(0, heading.range().start)).toString();
                    }
                    String stripped = stripBoilerplate(line);
                    // The placeholder is passed as the section title, so a line equal to the
                    // placeholder is never discarded as a label.
                    if (!StringUtils.isBlank(stripped) && !isLabelLine(stripped, placeholder)) {
                        candidate = stripped;
                    }
                }
            }
            candidates.add(candidate);
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String candidate : candidates) {
            if (!StringUtils.isBlank(candidate)) {
                nonBlank.add(candidate);
            }
        }
        ArrayList<String> sectionLines = new ArrayList<>();
        // stop at the first line that starts another section
        lineLoop:
        for (String line : nonBlank) {
            // A trailing colon is removed, so "3. Therapie:" is compared as "3. Therapie".
            String label = StringUtils.trim(StringUtils.removeSuffix(StringUtils.trim(line).toString(), ":")).toString();
            if (!StringUtils.isBlank(label) && !label.equalsIgnoreCase(StringUtils.trim(sectionTitle).toString())) {
                for (String title : sectionTitles) {
                    if (label.equalsIgnoreCase(title)) {
                        break lineLoop;
                    }
                }
                // A numbered line with a different number ends the section. With the title "2.
                // Befund", a line "3. Therapie" stops reading. If the title carries no number,
                // ownNumber is null and any line starting with "n." stops it, including numbered
                // list items.
                String ownNumber = leadingNumber(sectionTitle);
                String labelNumber = leadingNumber(label);
                if (labelNumber != null && !labelNumber.equals(ownNumber)) {
                    break;
                }
            }
            sectionLines.add(line);
        }
        // No-entry lines are removed here, so a section with real content never mixes them into
        // the summary.
        ArrayList<String> contentLines = new ArrayList<>();
        for (String line : sectionLines) {
            if (!isNoEntryPhrase(line)) {
                contentLines.add(line);
            }
        }
        Iterable kept;
        if (contentLines.isEmpty()) {
            kept = u91.a;
        } else {
            kept = contentLines;
        }
        String joined = CollectionJoiner.joinToString(kept, " ", null, null, null, 62);
        // Lines are joined with spaces, so line breaks inside the section become single spaces
        // before the text is stripped.
        String collapsed = Pattern.compile("\\s+").matcher(joined).replaceAll(" ");
        String stripped = stripBoilerplate(stripTranscriptReferences(StringUtils.trim(collapsed).toString()));
        // Flag 2 is Pattern.CASE_INSENSITIVE. "Befund: Keine Auffälligkeiten" under the title
        // "Befund" becomes "Keine Auffälligkeiten".
        Pattern titlePrefix = Pattern.compile("^" + Pattern.quote(sectionTitle) + "\\s*:?\\s*", RegexFlags.ensureUnicodeCase(2));
        // Removes spaces left before punctuation by earlier removals, so "schläft schlecht ."
        // becomes "schläft schlecht.".
        String summary = PathUtils.replaceAll("\\s+([,.;:!?])", titlePrefix.matcher(stripped).replaceAll(""), "$1");
        // The fragment test runs on the whole summary before deduplication, so a truncated ending
        // sends the entire section to the placeholder.
        if (!StringUtils.isBlank(summary) && !isFragment(summary)) {
            if (!isNoEntryPhrase(summary) && !isNoEntryText(summary)) {
                LinkedHashSet<String> seen = new LinkedHashSet<>();
                ArrayList<String> sentences = splitSentences(summary);
                ArrayList<String> unique = new ArrayList<>();
                for (String sentence : sentences) {
                    String normalized = normalizeForComparison(sentence);
                    // repeated long sentences are dropped
                    if (normalized.length() >= 55 && !seen.add(normalized)) {
                        continue;
                    }
                    unique.add(sentence);
                }
                String deduplicated = PathUtils.replaceAll("\\s+", CollectionJoiner.joinToString(unique, " ", null, null, null, 62), " ");
                String result = StringUtils.trim(StringUtils.isBlank(deduplicated) ? StringUtils.trim(summary).toString() : deduplicated).toString();
                // A closing period is added unless the text already ends in . ! ? or :. For
                // example, "Schlafstörungen seit drei Monaten" gets a period.
                return (result.length() == 0 || CollectionUtils.listOf('.', '!', '?', ':').contains(StringUtils.last(result))) ? result : result.concat(".");
            }
            return orNoEntry(placeholder);
        }
        return orNoEntry(placeholder);
    }

    /**
     * Keeps only the content lines of a text: trimmed, non-blank and joined with "\n". It drops
     * heading-only and metadata lines, lines that start with a heading label, path, URI or
     * category lines, generation-constraint notes and lines that are exactly a header for one of
     * the excluded titles.
     */
    public static String filterLines(String text, List<String> excludedTitles) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        ArrayList<String> titles = new ArrayList<>();
        for (String title : excludedTitles) {
            if (!StringUtils.isBlank(title)) {
                titles.add(title);
            }
        }
        ArrayList<RegexMatcher> titlePatterns = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(titles, 10));
        for (String title : titles) {
            titlePatterns.add(sectionHeaderPattern(title));
        }
        Iterable<String> lines = StringUtils.lines(cleanText(text));
        ArrayList<String> trimmedLines = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(lines, 10));
        for (String line : lines) {
            trimmedLines.add(StringUtils.trim(line).toString());
        }
        ArrayList<String> nonBlank = new ArrayList<>();
        for (String line : trimmedLines) {
            if (!StringUtils.isBlank(line)) {
                nonBlank.add(line);
            }
        }
        ArrayList<String> kept = new ArrayList<>();
        lineLoop:
        for (String line : nonBlank) {
            String lowerCase = line.toLowerCase(Locale.ROOT);
            // Both patterns must match the whole trimmed line. "Summary" alone is dropped, while
            // "Summary of sleep" is kept.
            if (!HEADING_ONLY_PATTERN.matches(line) && !METADATA_LINE_PATTERN.matches(line)) {
                // A line is dropped only when the label starts at its first character. A label
                // later in the line, as in "Er sagte: Status: gut", leaves the line in place.
                MatchResultWrapper heading = HEADING_PATTERN.find(0, line);
                if (heading != null) {
                    TextRange range = heading.range();
                    if (range != null && range.start == 0) {
                        continue;
                    }
                }
                if (!StringConversionsKt.startsWith(lowerCase, "###", false) && !StringConversionsKt.startsWith(lowerCase, "uri:", false) && !StringConversionsKt.startsWith(lowerCase, "pfad:", false) && !StringConversionsKt.startsWith(lowerCase, "path:", false) && !StringConversionsKt.startsWith(lowerCase, "kategorie:", false) && !StringConversionsKt.startsWith(lowerCase, "category:", false) && !StringUtils.contains(lowerCase, "interne generierungsbegrenzung", false) && !StringUtils.contains(lowerCase, "internal generation constraint", false)) {
                    // The excluded titles use the same header pattern as extractSections, so "2.
                    // Anamnese:" is dropped for the title "Anamnese".
                    for (RegexMatcher pattern : titlePatterns) {
                        if (pattern.matches(line)) {
                            continue lineLoop;
                        }
                    }
                    kept.add(line);
                }
            }
        }
        return PathUtils.replaceAll("\n{3,}", CollectionJoiner.joinToString(kept, "\n", null, null, null, 62), "\n\n");
    }

    /**
     * The fallback is always the English "No entry", whatever language the report is in.
     * localizedNoEntry supplies the localized forms.
     */
    public static String orNoEntry(String text) {
        String trimmed = StringUtils.trim(text).toString();
        return StringUtils.isBlank(trimmed) ? "No entry" : trimmed;
    }

    /**
     * Splits after ., ! or ? followed by whitespace, keeping the punctuation with its sentence.
     * "Er kam. Sie ging! Ok" gives three sentences. Abbreviations such as "z. B." are split as
     * well.
     */
    public static ArrayList<String> splitSentences(String text) {
        // The lookbehind consumes only the whitespace, which is why each piece keeps its closing
        // mark.
        List<String> parts = Arrays.asList(Pattern.compile("(?<=[.!?])\\s+").split(StringConversionsKt.replace(text, "\r", ""), 0));
        ArrayList<String> trimmed = new ArrayList<>(CollectionsHelper.collectionSizeOrDefault(parts, 10));
        for (String part : parts) {
            trimmed.add(StringUtils.trim(part).toString());
        }
        ArrayList<String> sentences = new ArrayList<>();
        for (String sentence : trimmed) {
            if (!StringUtils.isBlank(sentence)) {
                sentences.add(sentence);
            }
        }
        return sentences;
    }

    /**
     * Removes a fixed disclaimer sentence and a fixed footer phrase, cuts the text at the first
     * heading label and collapses whitespace. Removed parts become a space, and the result is not
     * trimmed when no heading cut happens.
     */
    public static String stripBoilerplate(String text) {
        // This pass takes the disclaimer together with a leading "|" separator, so no stray pipe
        // remains. The next pass catches the same sentence without the pipe.
        String replaced = Pattern.compile("\\s*\\|\\s*Keine Schlussfolgerungen,\\s*keine Interpretationen,\\s*keine Wertung\\.?", RegexFlags.ensureUnicodeCase(2)).matcher(text).replaceAll(" ");
        String cleaned = TextBuilder.replaceAll("(?i)\\bDeutschland\\s*·\\s*PTV3-Gutachterbericht\\.?", TextBuilder.replaceAll("(?i)\\bKeine Schlussfolgerungen,\\s*keine Interpretationen,\\s*keine Wertung\\.?", replaced, " "), " ");
        // The same cut as in summarizeSection. Everything from a label such as "Task:" onwards is
        // dropped, even in the middle of a sentence.
        MatchResultWrapper heading = HEADING_PATTERN.find(0, cleaned);
        if (heading != null) {
            String beforeHeading = StringUtils.trim(cleaned.substring(0, heading.range().start)).toString();
            if (beforeHeading != null) {
                cleaned = beforeHeading;
            }
        }
        return PathUtils.replaceAll("\\s+", cleaned, " ");
    }

    /**
     * Deletes every transcript attribution phrase and rewrites the "im Transkript nicht
     * ausreichend belastbar berichtet" wording to "Nicht ausreichend belegt.", which isNoEntryText
     * recognises. For example, "Laut Transkript: Er schläft schlecht ." becomes "Er schläft
     * schlecht.".
     */
    public static String stripTranscriptReferences(String text) {
        for (RegexMatcher pattern : TRANSCRIPT_PHRASE_PATTERNS) {
            text = pattern.replaceAll(text, "");
        }
        // The steps run innermost first: rewrite the wording, remove spaces before punctuation,
        // collapse runs of spaces and tabs, then drop whitespace after line breaks.
        return PathUtils.replaceAll("\\n\\s+", TextBuilder.replaceAll("[^\\S\\n]+", TextBuilder.replaceAll("\\s+([,.;:!?])", Pattern.compile("(?i)\\bim\\s+transkript\\s+nicht\\s+ausreichend\\s+belastbar\\s+berichtet\\.?").matcher(text).replaceAll("Nicht ausreichend belegt."), "$1"), " "), "\n");
    }

    /**
     * Returns a single German warning when at least two report sentences make specific claims that
     * share almost no words with the source. It returns the empty result when the source has fewer
     * than eight distinct words, since the overlap would say too little.
     */
    public static List<String> detectGenericFindings(String reportText, String sourceText, String context) {
        Set<String> sourceWords = wordSet(sourceText);
        // Sentences that are no-entry texts or bare headings are excluded first, so placeholders
        // and titles never count as unsupported claims.
        if (sourceWords.size() >= 8) {
            ArrayList<String> sentences = splitSentences(reportText);
            ArrayList<String> substantive = new ArrayList<>();
            for (String sentence : sentences) {
                if (!isNoEntryText(sentence)) {
                    substantive.add(sentence);
                }
            }
            ArrayList<String> candidates = new ArrayList<>();
            for (String sentence : substantive) {
                if (!HEADING_ONLY_PATTERN.matches(StringUtils.trim(sentence).toString())) {
                    candidates.add(sentence);
                }
            }
            ArrayList<String> unsupported = new ArrayList<>();
            for (String sentence : candidates) {
                Set<String> sentenceWords = wordSet(sentence);
                // Sentences with fewer than seven distinct words are skipped, which keeps short
                // remarks out of the check.
                if (sentenceWords.size() < 7) {
                    continue;
                }
                int shared = 0;
                for (String word : sentenceWords) {
                    if (sourceWords.contains(word) && ++shared < 0) {
                        CollectionUtils.throwCountOverflow();
                        throw null;
                    }
                }
                // The overlap is the share of the sentence's distinct words that occur in the
                // source. With 7 words and 1 shared it is about 0.143, which is below 0.16.
                float overlap = (float) shared / sentenceWords.size();
                // "Specific" means a number-like token, a quotation mark, or a word starting with
                // a clinical stem such as befund, test or medikation. The flag value 2 makes the
                // matching case-insensitive.
                Pattern specifics = Pattern.compile("\\b\\d+[\\w.,/-]*\\b|[\"\u201c\u201d]|(?:diagnost|festgestellt|berichtet|beschreibt|medikation|test|fragebogen|befund|konsum|substanz|behandlung|röntgen|roentgen|aufnahme|icd)\\w*", RegexFlags.ensureUnicodeCase(2));
                // specific claims that share almost no words with the source material
                if (specifics.matcher(sentence).find() && shared <= 1 && overlap < 0.16f) {
                    unsupported.add(sentence);
                }
            }
            // take(…, 3) keeps at most three entries, so only the threshold of two matters. One
            // flagged sentence alone produces no warning.
            if (CollectionJoiner.take(unsupported, 3).size() >= 2) {
                return CollectionUtils.listOfOne("Bericht enthält mehrere spezifische Aussagen ohne erkennbare Stützung im Fallmaterial.");
            }
        }
        return u91.a;
    }
}
